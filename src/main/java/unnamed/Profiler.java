/*
 * Times nested, named sections of work and reports how each section's time divides among its
 * direct children. startSection extends a dotted path and pushes that path and a start time onto
 * two parallel stacks. endSection pops both stacks, adds the elapsed nanoseconds to a per-path
 * total and steps back to the parent path, so every start must be matched by exactly one end.
 * Separately, when the profiler config enables it, the time between two pairs of named section
 * starts is saved as chunkDuration and tickDuration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Profiler
{
    private static Logger logger = LogManager.getLogger();
    /**
     * Holds the full path of each open section, with the innermost last.
     */
    private List sectionStack = new ArrayList();
    /**
     * Start times in nanoseconds, kept in step with sectionStack.
     */
    private List startTimes = new ArrayList();
    public boolean enabled;
    private String sectionPath = Strings.strings[3];
    /**
     * Maps each path to its accumulated time in nanoseconds.
     */
    private Map sectionTimes = new HashMap();
    private boolean defaultEnabled = true;
    /**
     * Reset from defaultEnabled by reset and getSectionStats; recording also needs enabled to be
     * true.
     */
    private boolean active;
    public long chunkDuration;
    public long tickDuration;
    /**
     * Zero means no chunk measurement is in progress; the same rule applies to tickStart.
     */
    private long chunkStart;
    private long tickStart;
    private Object options;

    public Profiler()
    {
        this.active = this.defaultEnabled;
        this.chunkStart = 0L;
        this.chunkDuration = 0L;
        this.tickStart = 0L;
        this.tickDuration = 0L;
    }

    public final void reset()
    {
        this.sectionTimes.clear();
        this.sectionPath = Strings.strings[3];
        this.sectionStack.clear();
        this.active = this.defaultEnabled;
    }

    public final void startSection(String sectionName)
    {
        if (Config.getProfilerConfig().profilingEnabled)
        {
            // These measurements ignore active and enabled and depend only on the profiler config.
            if (this.chunkStart == 0L && sectionName.equals(CrashMessages.strings[916]))
            {
                this.chunkStart = System.nanoTime();
            }

            if (this.chunkStart != 0L && sectionName.equals(LocaleStrings.strings[912]))
            {
                this.chunkDuration = System.nanoTime() - this.chunkStart;
                this.chunkStart = 0L;
            }

            if (this.tickStart == 0L && sectionName.equals(StringConstants2.constantStrings[721]))
            {
                this.tickStart = System.nanoTime();
            }

            if (this.tickStart != 0L && sectionName.equals(StringConstants2.constantStrings[723]))
            {
                this.tickDuration = System.nanoTime() - this.tickStart;
                this.tickStart = 0L;
            }
        }

        if (this.active && this.enabled)
        {
            // The separator is added only after a non-empty path, so a top-level section has no
            // leading separator; starting b inside a gives a, the separator, then b.
            if (this.sectionPath.length() > 0)
            {
                this.sectionPath = this.sectionPath + Strings.strings[203];
            }

            this.sectionPath = this.sectionPath + sectionName;
            this.sectionStack.add(this.sectionPath);
            this.startTimes.add(Long.valueOf(System.nanoTime()));
        }
    }

    public final void endSection()
    {
        if (this.active && this.enabled)
        {
            long now = System.nanoTime();
            // An endSection without a matching startSection removes from an empty list and throws
            // IndexOutOfBoundsException.
            long startTime = ((Long)this.startTimes.remove(this.startTimes.size() - 1)).longValue();
            this.sectionStack.remove(this.sectionStack.size() - 1);
            long elapsed = now - startTime;

            // sectionPath still names the section being closed here, because it is moved back to
            // the parent only at the end of this method.
            if (this.sectionTimes.containsKey(this.sectionPath))
            {
                this.sectionTimes.put(this.sectionPath, ((Long)this.sectionTimes.get(this.sectionPath)).longValue() + elapsed);
            }
            else
            {
                this.sectionTimes.put(this.sectionPath, Long.valueOf(elapsed));
            }

            // Sections taking longer than 100 ms are reported
            if (elapsed > 100000000L)
            {
                logger.warn(StringTable4.constants[554] + this.sectionPath + StringTable4.constants[555] + (double)elapsed / 1000000.0D + StringTable4.constants[556]);
            }

            // Restores the parent's path, or the empty path when no section is open.
            this.sectionPath = this.sectionStack.isEmpty() ? Strings.strings[3] : (String)this.sectionStack.get(this.sectionStack.size() - 1);
        }
    }

    public final String getCurrentSection()
    {
        // Returns a fixed table string when no section is open.
        return this.sectionStack.size() == 0 ? StringTable4.constants[557] : (String)this.sectionStack.get(this.sectionStack.size() - 1);
    }

    public final void switchSection(String sectionName)
    {
        if (this.active)
        {
            // endSection restores the parent path first, so the new section is started as a
            // sibling.
            this.endSection();
            this.startSection(sectionName);
        }
    }

    public final List getSectionStats(String sectionName)
    {
        this.active = this.defaultEnabled;

        if (!this.active)
        {
            return new ArrayList(Arrays.asList(new PositionedName[] {new PositionedName(StringTable3.literals[549], 0.0D, 0.0D)}));
        }
        else if (!this.enabled)
        {
            // Returns null while recording is disabled, so callers must check the result.
            return null;
        }
        else
        {
            long rootTime = this.sectionTimes.containsKey(StringTable3.literals[549]) ? ((Long)this.sectionTimes.get(StringTable3.literals[549])).longValue() : 0L;
            // -1 marks a section that has no recorded time.
            long sectionTime = this.sectionTimes.containsKey(sectionName) ? ((Long)this.sectionTimes.get(sectionName)).longValue() : -1L;
            ArrayList results = new ArrayList();

            if (sectionName.length() > 0)
            {
                // With the separator added, the prefix matches only paths under this section.
                sectionName = sectionName + Strings.strings[203];
            }

            long childTotal = 0L;

            // Sum the times of the direct children of the section
            for (String key : (Set<String>)this.sectionTimes.keySet())
            {
                // Counts only direct children: for prefix a plus separator, a.b matches but a.b.c
                // does not, because a further separator follows.
                if (key.length() > sectionName.length() && key.startsWith(sectionName) && key.indexOf(Strings.strings[203], sectionName.length() + 1) < 0)
                {
                    childTotal += ((Long)this.sectionTimes.get(key)).longValue();
                }
            }

            // Keeps the raw sum of the children before childTotal is raised to at least the
            // section's own time.
            float childSum = (float)childTotal;

            if (childTotal < sectionTime)
            {
                childTotal = sectionTime;
            }

            // Raising rootTime to at least childTotal keeps the second percentage at or below 100.
            if (rootTime < childTotal)
            {
                rootTime = childTotal;
            }

            for (String key : (Set<String>)this.sectionTimes.keySet())
            {
                if (key.length() > sectionName.length() && key.startsWith(sectionName) && key.indexOf(Strings.strings[203], sectionName.length() + 1) < 0)
                {
                    long childTime = ((Long)this.sectionTimes.get(key)).longValue();
                    // The percentages are of the section and of the root: a child of 30 with
                    // childTotal 60 and rootTime 120 gives 50 and 25.
                    results.add(new PositionedName(key.substring(sectionName.length()), (double)childTime * 100.0D / (double)childTotal, (double)childTime * 100.0D / (double)rootTime));
                }
            }

            // Let the recorded times decay slowly
            for (String key : (Set<String>)this.sectionTimes.keySet())
            {
                // The integer arithmetic truncates, so 1000 becomes 999. Putting a new value for
                // an existing key is not a structural change, so the iteration over keySet
                // continues without error.
                this.sectionTimes.put(key, Long.valueOf(((Long)this.sectionTimes.get(key)).longValue() * 999L / 1000L));
            }

            if (childTotal > childSum)
            {
                // Reports the section's own time not covered by its children; a section time of
                // 100 with children totalling 70 adds an entry of 30 percent.
                results.add(new PositionedName(StringTable3.literals[554], (childTotal - childSum) * 100.0D / (double)childTotal, (childTotal - childSum) * 100.0D / (double)rootTime));
            }

            Collections.sort(results);
            // The header entry is inserted after sorting so that it stays first.
            results.add(0, new PositionedName(sectionName, 100.0D, (double)childTotal * 100.0D / (double)rootTime));
            return results;
        }
    }
}
