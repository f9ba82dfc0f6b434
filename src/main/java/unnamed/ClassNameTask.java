/*
 * Callable that returns the canonical class name of the packet given at construction; the handler
 * argument is not kept.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ClassNameTask implements Callable {
        private Packet2 packet;
        public ClassNameTask(ClientPacketHandler handler, Packet2 packet) {
                super();
                this.packet = packet;
        }
        @Override
        public final Object call() {
                return this.packet.getClass().getCanonicalName();
        }
}
