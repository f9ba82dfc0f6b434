/*
 * Describes a store of UuidEntry records looked up by UUID, together with a balance, an attribute
 * and a settable rate.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

public interface PlayerDataStore {
    UuidEntry getEntry(UUID uuid);

    void clear();

    Collection values();

    double getBalance();

    void store(UuidEntry entry);

    Attribute getAttribute();

    double getRate();

    void setRate(double rate);

    void remove(UuidEntry entry);
}
