/*
 * Status sink that ignores name, title, reset and message updates, and logs level reports through
 * the server logger at most once per second.
 */
package unnamed;

public final class ThrottledLogger implements StatusSink {
        private long lastLogTime;

        /**
         * The clock starts at construction, so reports in the first second are dropped.
         */
        public ThrottledLogger(MinecraftServer server) {
                super();
                this.lastLogTime = System.currentTimeMillis();
        }

        @Override
        public final void setName(String name) {
        }

        @Override
        public final void setTitle(String title) {
        }

        @Override
        public final void reset() {
        }

        @Override
        public final void setMessage(String message) {
        }

        @Override
        public final void setLevel(int level) {
                // A report 500 ms after the last log is dropped; one at 1000 ms or later is logged
                // and restarts the window.
                if (System.currentTimeMillis() - this.lastLogTime < 1000L) {
                        return;
                }
                this.lastLogTime = System.currentTimeMillis();
                MinecraftServer.getLogger().info(StringTable4.constants[550] + level + StringTable2.strings[93]);
        }
}
