package unnamed;
import paulscode.sound.Source;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The players whose skins the client looks up: the id of each player met is queued once (names
 * keeps the ids already queued). sourceTexture is the signed-in account, whose own id is never
 * queued; its lookupHandle is null while no account is signed in.
 */
public final class SkinSourceList {
    public Source sourceTexture = new Source();
    public final Set<String> names = new HashSet<String>();
    public final Queue<StringHolder2> pending = new ConcurrentLinkedQueue<StringHolder2>();

    public final void queueAddedName(StringHolder2 request) {
        this.pending.add(request);
    }

    /** The signed-in account. */
    public static final class Source {
        public GameProfile lookupHandle;
    }
}
