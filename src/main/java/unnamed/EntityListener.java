/*
 * Contract for objects attached to and detached from a MetricsReporter.
 */
package unnamed;

public interface EntityListener {
    void onAttach(MetricsReporter reporter);

    void onDetach(MetricsReporter reporter);

    boolean isActive();
}
