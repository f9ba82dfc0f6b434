/*
 * Mutable holder of a flag, a model reference and an entry list that starts empty.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ValueHolder4 {

    public boolean enabled;
    public AttenuationModel model;
    public List entries;

    public ValueHolder4() {
        this.entries = Lists.newArrayList();
    }
}
