package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Packet2 component built from a format string and arguments. The format is resolved through
 * TextFormatter and parsed lazily into children2, which is rebuilt whenever TextFormatter's
 * version changes.
 */
public class FormattedText extends AbstractTreeNode
{
    private static Pattern placeholderPattern = Pattern.compile(LiteralStrings.strings[547]);
    /**
     * -1 means children2 has never been parsed; add relies on this.
     */
    private long lastVersion = -1L;
    private Object lock = new Object();
    public String format;
    public Object[] args;
    /**
     * Parsed pieces of the format, kept apart from children appended through concat().
     */
    private List children2 = Lists.newArrayList();

    @Override
    public final FluentNodeList deepCopy()
    {
        FormattedText thisLast = this;
       
        // Deep copy: component arguments are copied recursively, while other arguments are shared
        // by reference.
        Object[] copiedArgs = new Object[this.args.length];
        for (int i = 0; i < this.args.length; i++)
       {
            if (this.args[i] instanceof FluentNodeList)
           {
                copiedArgs[i] = ((FluentNodeList)this.args[i]).deepCopy();
            }
            else
           {
                copiedArgs[i] = this.args[i];
            }
        }

        thisLast = new FormattedText(this.format, copiedArgs);
        // The style is copied, so later changes to the copy's style do not reach this message.
        thisLast.add(this.getStyle().copyWithAllFields());

        // Appended children are copied one by one. The parsed pieces are not copied; the copy
        // parses them again on demand.
        for (Iterator childIt = this.children.iterator(); childIt.hasNext(); thisLast.concat(((FluentNodeList)childIt.next()).deepCopy()))
       {
            ;
        }

        return thisLast;
    }

    @Override
    public String toString()
    {
        return LiteralStrings.strings[545] + this.format + '\'' + LiteralStrings.strings[546] + Arrays.toString(this.args) + ClientStrings.stringTable[434] + this.children + ClientStrings.stringTable[435] + this.getStyle() + '}';
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
       {
            return true;
        }
        else if (!(obj instanceof FormattedText))
       {
            return false;
        }
        else
       {
            FormattedText that = (FormattedText)obj;
            // Compares format, args and the inherited state. hashCode combines the same three, so
            // equal messages hash alike.
            return Arrays.equals(this.args, that.args) && this.format.equals(that.format) && super.equals(obj);
        }
    }

    @Override
    public int hashCode()
    {
        int hash = super.hashCode();
        hash = hash * 31 + this.format.hashCode();
        hash = hash * 31 + Arrays.hashCode(this.args);
        return hash;
    }

    public FormattedText(String format, Object ... args)
    {
        this.format = format;
        this.args = args;
        Object[] argArray = args;
        int argCount = args.length;

        // Component arguments take this message's style as parent, so they inherit it unless they
        // set their own.
        for (int i = 0; i < argCount; ++i)
       {
            Object obj = argArray[i];

            if (obj instanceof FluentNodeList)
           {
                ((FluentNodeList)obj).getStyle().setParent(this.getStyle());
            }
        }
    }

    @Override
    public Iterator iterator()
    {
        this.refresh();
        // refresh comes first so the parsed pieces are current; they are iterated before appended
        // children.
        return Iterators.concat(iterateDescendants(this.children2), iterateDescendants(this.children));
    }

    @Override
    public final String getName()
    {
        // Only the parsed pieces contribute to the name; appended children are left out.
        this.refresh();
        StringBuilder builder = new StringBuilder();

        FluentNodeList fluentNodeList;
        for (Iterator it = this.children2.iterator(); it.hasNext(); builder.append(fluentNodeList.getName()))
       {
            fluentNodeList = (FluentNodeList)it.next();
        }

        return builder.toString();
    }

    private FluentNodeList getArgComponent(int argIndex)
    {
        Object arg;

        // An index past the end, for example a captured index of 3 with two arguments, is reported
        // as a format error.
        if (argIndex >= this.args.length)
       {
            throw new FormattedException(this, argIndex);
        }
        else
       {
            arg = this.args[argIndex];
            FluentNodeList argComp;

            if (arg instanceof FluentNodeList)
           {
                // Component arguments are returned as the same instance, not copied.
                argComp = (FluentNodeList) arg;
            }
            else
           {
                // Plain values become text nodes of their toString(), with null replaced by a
                // fixed string.
                argComp = new PlainTextNode(arg == null ? ClientStrings.stringTable[883] : arg.toString());
                argComp.getStyle().setParent(this.getStyle());
            }

            return argComp;
        }
    }

    private synchronized void refresh()
    {
        // The version check and the reset of children2 happen together under the lock.
        synchronized (this.lock)
       {
            long version = TextFormatter.now();

            if (version == this.lastVersion)
           {
                return;
            }

            this.lastVersion = version;
            this.children2.clear();
        }

        try
       {

            this.parseFormat(TextFormatter.format(this.format));
        }
       catch (FormattedException formattedException)
       {
            // A failed parse may leave a partial list, so it is cleared before trying the fallback
            // format.
            this.children2.clear();

            try
            {
                this.parseFormat(this.format);
            }
           catch (FormattedException fallbackException)
           {
                // If the fallback also fails, the first exception is thrown, not the fallback's.
                throw formattedException;
            }
        }
    }

    /**
     * Splits the text into literal nodes and argument nodes in order; each new node is parented to
     * this message's style.
     */
    private void parseFormat(String textIn)
    {
        String string = textIn;
        Matcher matcher = placeholderPattern.matcher(string);
        int argCounter = 0;
        int endIdx = 0;

        try
       {
            while (matcher.find(endIdx))
           {
                int startIdx = matcher.start();
                int matchEnd = matcher.end();

                if (startIdx > endIdx)
               {
                    // Literal text goes through String.format with no arguments. A stray format
                    // specifier in it raises IllegalFormatException, which is rethrown below as a
                    // FormattedException.
                    PlainTextNode beforeLiteral = new PlainTextNode(String.format(string.substring(endIdx, startIdx)));
                    beforeLiteral.getStyle().setParent(this.getStyle());
                    this.children2.add(beforeLiteral);
                }

                String placeholderType = matcher.group(2);
                String placeHolder = string.substring(startIdx, matchEnd);

                // One specific placeholder of this type yields a literal node. Any type other than
                // the argument type is rejected.
                if (Strings.stringTable[93].equals(placeholderType) && LiteralStrings.strings[543].equals(placeHolder))
               {
                    PlainTextNode percentLiteral = new PlainTextNode(Strings.stringTable[93]);
                    percentLiteral.getStyle().setParent(this.getStyle());
                    this.children2.add(percentLiteral);
                }
                else if (!Strings.stringTable[506].equals(placeholderType))
               {
                    throw new FormattedException(this, LiteralStrings.strings[544] + placeHolder + Strings.stringTable[213]);
                }
                else
               {
                    String argStr = matcher.group(1);
                    int argIndex;

                    if (argStr != null)
                   {
                        // The captured index is 1-based: a captured 2 selects args[1]. Explicit
                        // indices do not advance argCounter.
                        argIndex = Integer.parseInt(argStr) - 1;
                    }
                    else
                   {
                        // Placeholders without an index take the arguments in order, counting only
                        // such placeholders.
                        argIndex = argCounter++;
                    }

                    this.children2.add(this.getArgComponent(argIndex));
                }

                // The next search starts right after this match, so adjacent placeholders produce
                // no empty literal between them.
                endIdx = matchEnd;
            }

            // Packet2 after the last placeholder, or the whole text if there is none, becomes the
            // final literal.
            if (endIdx < string.length())
           {
                PlainTextNode trailingLiteral = new PlainTextNode(String.format(string.substring(endIdx)));
                trailingLiteral.getStyle().setParent(this.getStyle());
                this.children2.add(trailingLiteral);
            }
        }
       catch (IllegalFormatException e)
       {
            throw new FormattedException(this, e);
        }
    }

    @Override
    public final FluentNodeList add(TextStyle style)
    {
        super.add(style);
        Object[] argArray;
        // The head may have changed, so component arguments are re-parented to the current head.
        int argCount = (argArray = this.args).length;

        for (int i = 0; i < argCount; ++i)
       {
            Object arg = argArray[i];

            if (arg instanceof FluentNodeList)
           {
                ((FluentNodeList)arg).getStyle().setParent(this.getStyle());
            }
        }

        // Parsed pieces exist only after the first refresh; before that there is nothing to
        // re-parent.
        if (this.lastVersion > -1L)
       {
            Iterator it = this.children2.iterator();

            while (it.hasNext())
           {
                FluentNodeList child = (FluentNodeList)it.next();
                child.getStyle().setParent(style);
            }
        }

        return this;
    }
}
