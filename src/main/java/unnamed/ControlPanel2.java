/*
 * Groups references to many collaborators, including a registry, Swing lists, widgets and a log
 * stream, with no methods or constructor. Nothing shown here reads or assigns them, so they stay
 * null (selectedIndex stays zero) unless set from elsewhere.
 */
package unnamed;

import java.io.PrintStream;

import javax.swing.JList;

public class ControlPanel2 {
   private ServiceRegistry registry;
   /**
    * Has the same type as its owner, which allows a chain of panels.
    */
   private ControlPanel2 parentMenu;
   private StateHolder7 statusLabel;
   private ManagedBeanInfo beanInfo;
   private DelegatingBiome proxy;
   private NamedValue toolTip;
   private FormState dialog;
   private TaskScheduler treeView;
   private PrintStream logStream;
   private GuiComponent fileHandler;
   private Marker7 marker;
   private int selectedIndex;
   private Object settings;
   private ShortTag shortTag;
   private DirectionOffsets offsets;
   private Cell projectTree;
   private JList list;
   private AppController listener;
   private JList extraList;
   private StringifyTask stringify;
   private WidgetScreen screen;
   private DragWidget dragWidget;
   private IndexedLabelTask indexTask;
   private NodePair toolBar;
   private IdleFilter logPanel;
   private StackLabelProvider labelProvider;
   private ListItr listItr;
   private SettingsPanel4 menuBar;
}
