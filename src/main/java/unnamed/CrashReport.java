package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A report of a crash: what was being done (message), the throwable that caused it, the
 * categories of details added while the error travelled up, and the details of the running
 * program (contextData). buildReport gives the whole text, saveReport writes it to a file.
 */
public class CrashReport {
    public String message;
    public Throwable cause;
    public CrashReportCategory contextData;
    public File savedFile;
    private List categories = new ArrayList();

    public CrashReport(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
        this.contextData = new CrashReportCategory(this, "CrashReport.text.0");
    }

    /** The report for the throwable, or the one that it already carries. */
    public static CrashReport reportAndWrap(Throwable cause, String message) {
        if (cause instanceof GeneratorException) {
            return ((GeneratorException) cause).report;
        }
        return new CrashReport(message, cause);
    }

    public static CrashReport makeCrashReport(Throwable cause, String message) {
        return reportAndWrap(cause, message);
    }

    public static CrashReport create(Throwable cause, String message) {
        return reportAndWrap(cause, message);
    }

    /**
     * Adds a category whose stack trace is the current call stack above the caller, leaving out
     * depth more frames of it.
     */
    public final CrashReportCategory makeCategoryDepth(String name, int depth) {
        return this.addCategory(name, depth, 1);
    }

    public final CrashReportCategory makeCategory(String name) {
        return this.addCategory(name, 0, 1);
    }

    public final CrashReportCategory makeCategory(String name, int depth) {
        return this.addCategory(name, depth, 1);
    }

    public final CrashReportCategory pushFrameSkipping(String name, int depth) {
        return this.addCategory(name, depth, 1);
    }

    public final CrashReportCategory pushFrame(String name, int depth) {
        return this.addCategory(name, depth, 1);
    }

    public final CrashReportCategory getCategory(String name, int depth) {
        return this.addCategory(name, depth, 1);
    }

    public final CrashReportCategory addCategory(String name, int depth) {
        return this.addCategory(name, depth, 1);
    }

    private CrashReportCategory addCategory(String name, int depth, int ownFrames) {
        CrashReportCategory category = new CrashReportCategory(this, name);
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // trace[0] is getStackTrace and trace[1] this method; ownFrames more are this class's.
        int skip = Math.min(trace.length, 2 + ownFrames + depth);
        category.stackTrace = Arrays.copyOfRange(trace, skip, trace.length);
        this.categories.add(category);
        return category;
    }

    public final String buildReport() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.message).append("\n\n");
        StringWriter trace = new StringWriter();
        if (this.cause != null) {
            this.cause.printStackTrace(new PrintWriter(trace));
        }
        builder.append(trace).append("\n");
        for (Object category : this.categories) {
            ((CrashReportCategory) category).appendToStringBuilder(builder);
            builder.append("\n\n");
        }
        this.contextData.appendToStringBuilder(builder);
        return builder.toString();
    }

    /** Writes the report to the file once; false when it could not be written. */
    public final boolean saveReport(File file) {
        if (this.savedFile != null) {
            return false;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(this.buildReport());
            this.savedFile = file;
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
