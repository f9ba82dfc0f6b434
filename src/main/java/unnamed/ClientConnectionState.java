/*
 * Named entry whose constructor passes its id and slug to AbstractNamedEntry; none of its own
 * fields are set here.
 */
package unnamed;

public final class ClientConnectionState extends AbstractNamedEntry {
    private String token;
    private ShadowRenderer listener;
    private PaneBlock profile;
    private AbstractEntryRegistry connection;
    private PositionedEntity session;
    private CustomSelectionScreen server;

    public ClientConnectionState(String entryId, String slug) {
        super(entryId, slug);
    }
}
