/*
 * Holds a UUID and a name in public mutable fields that the constructor sets directly.
 */
package unnamed;

import java.util.UUID;

public final class GameProfile2 {

    public GameProfile2(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID id;
    public String name;
    private ModelPartBase modelPart;
    private OptionButton optionButton;
}
