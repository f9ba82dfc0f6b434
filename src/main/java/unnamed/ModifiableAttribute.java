/*
 * Keeps an attribute's base value and its modifiers, indexed three ways: by operation (0, 1 or 2),
 * by name and by UUID. Every change goes through markDirty, which flags the cached result as stale
 * and reports this attribute to the listener. getAttributeValue recomputes only when flagged,
 * folding the three operation groups over the base in order, then clamping through the attribute.
 * The constructor fills the per-operation map with one empty set per operation.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ModifiableAttribute implements AttributeHandle
{
    /**
     * Modifiers organized by operation. Key of the map is the operation, value is a collection of modifiers.
     */
    private Map modifiersByOperation = Maps.newHashMap();

    /**
     * Modifiers grouped by name
     */
    private Map modifiersByName = Maps.newHashMap();

    /**
     * Maps from UUID to modifier
     */
    private Map modifiersById;

    private Object owner;
    public Attribute attribute;
    private double baseValue;
    private double cachedValue;
    private boolean dirty = true;
    private AbstractEntryRegistry listener;
    /**
     * Return the base value of this attribute. This is the default value without modifiers added.
     */
    public final double getBaseValue()
    {
        return this.baseValue;
    }
    
    /**
     * Set the base value for this attribute. This is the value around which modifiers are applied.
     */
    public final void setBaseValue(double value)
    {
        // Setting an equal value skips markDirty, so the listener hears nothing for a no-op.
        if (value != this.baseValue)
        {
            this.baseValue = value;
            this.markDirty();
        }
    }
    
    private Collection getModifiersByOperation(int operation)
    {
        return (Collection)this.modifiersByOperation.get(Integer.valueOf(operation));
    }
    
    public final Collection getModifiers()
    {
        HashSet modifiers = new HashSet();
        
        // Unions the three operation sets into a new HashSet. Changing the returned set leaves
        // this attribute untouched.
        for (int operation = 0; operation < 3; ++operation)
        {
            modifiers.addAll(this.getModifiersByOperation(operation));
        }
        
        return modifiers;
    }
    
    public final UuidEntry getModifier(UUID uuid)
    {
        return (UuidEntry)this.modifiersById.get(uuid);
    }
    
    /**
     * Add a modifier to the collection
     */
    public final void addModifier(UuidEntry modifier)
    {
        // Only the UUID must be unique. Modifiers sharing a name are allowed and collect in the
        // same name set.
        if (this.getModifier(modifier.uuid) != null)
        {
            throw new IllegalArgumentException(StringTable4.constants[553]);
        }
        else
        {
            Object byName = (Set)this.modifiersByName.get(modifier.name);
            
            if (byName == null)
            {
                byName = new HashSet();
                this.modifiersByName.put(modifier.name, byName);
            }
            
            ((Set)this.modifiersByOperation.get(Integer.valueOf(modifier.level))).add(modifier);
            ((Set)byName).add(modifier);
            this.modifiersById.put(modifier.uuid, modifier);
            this.markDirty();
        }
    }
    
    private void markDirty()
    {
        this.dirty = true;
        // The listener is notified on every change, even when the value is already marked dirty.
        this.listener.handle(this);
    }

    /**
     * Remove all modifiers from the collection
     */
    public final void removeAllModifiers()
    {
        Collection modifiers = this.getModifiers();
        ArrayList copy = new ArrayList(modifiers);
        
        // Iterates a separate list while removeModifier edits the live sets. Each removal calls
        // markDirty, so the listener is notified once per modifier.
        for (Iterator iterator = copy.iterator(); iterator.hasNext(); this.removeModifier((UuidEntry)iterator.next()));
    }

    /**
     * Remove a single modifier from the collection
     */
    public final void removeModifier(UuidEntry modifier)
    {
        for (int operation = 0; operation < 3; ++operation)
        {
            Set byOperation = (Set)this.modifiersByOperation.get(Integer.valueOf(operation));
            byOperation.remove(modifier);
        }

        Set byName = (Set)this.modifiersByName.get(modifier.name);

        if (byName != null)
        {
            byName.remove(modifier);

            // Empty name sets are dropped, so modifiersByName never keeps an empty entry.
            if (byName.isEmpty())
            {
                this.modifiersByName.remove(modifier.name);
            }
        }

        this.modifiersById.remove(modifier.uuid);
        // Runs even if the modifier was not present, so removing an unknown modifier still
        // notifies the listener.
        this.markDirty();
    }

    /**
     * Computes the value with all modifiers applied; the result is cached until a modifier or the base value changes.
     */
    public final double getAttributeValue()
    {
        if (this.dirty)
        {
            // Worked example: base 10 with an operation-0 weight of 2 gives 12. An operation-1
            // weight of 0.5 adds 12 × 0.5 for 18. An operation-2 weight of 0.5 multiplies by 1.5
            // for 27, which is then clamped.
            double base = this.getBaseValue();
            
            for (UuidEntry modifier : (Collection<UuidEntry>)this.getModifiersByOperation(0))
            {
                base += modifier.weight;
            }
            
            double value = base;
            Iterator iterator;
            UuidEntry modifier;
           
            // Each operation-1 modifier scales the post-operation-0 base rather than the running
            // value. Several of them therefore add up instead of compounding, unlike operation 2.
            for (iterator = this.getModifiersByOperation(1).iterator(); iterator.hasNext(); value += base * modifier.weight)
            {
                modifier = (UuidEntry)iterator.next();
            }
            
            for (iterator = this.getModifiersByOperation(2).iterator(); iterator.hasNext();)
            {
                modifier = (UuidEntry)iterator.next();
                value *= 1.0D + modifier.weight;
            }
            
            this.cachedValue = this.attribute.clamp(value);
            this.dirty = false;
        }

        return this.cachedValue;
    }
    public final Attribute getAttribute() {
       
        return this.attribute;
    }

    public ModifiableAttribute(AbstractEntryRegistry listener, Attribute attribute)
    {
        this.modifiersById = Maps.newHashMap();
        this.listener = listener;
        this.attribute = attribute;
        // The starting base value comes from the attribute's weight.
        this.baseValue = attribute.getWeight();

        for (int operation = 0; operation < 3; ++operation)
        {
            this.modifiersByOperation.put(Integer.valueOf(operation), new HashSet());
        }
    }
}
