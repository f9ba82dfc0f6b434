/*
 * A hash-backed set of strings that round-trips through a JSON array of string primitives.
 * readJson adds each element's string form to the existing contents without clearing them, and it
 * ignores input that is not an array. writeJson emits the elements in the hash set's iteration
 * order.
 */
package unnamed;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Set;

public class JsonStringSet extends ForwardingSet implements JsonPersistable {
	private Set backingSet = Sets.newHashSet();

	@Override
	public final void readJson(JsonElement source){
		if(source.isJsonArray()){
			JsonArray jsonArray = (JsonArray)source;
			Iterator<JsonElement> iter = jsonArray.iterator();

			while(iter.hasNext()){
				JsonElement elem = iter.next();
				this.add(elem.getAsString());
			}
		}
	}

	@Override
	public Set delegate(){
		return this.backingSet;
	}

	@Override
	public final JsonElement writeJson(){
		JsonArray a = new JsonArray();
		Iterator iter = this.iterator();

		while(iter.hasNext()){
			String str = (String)iter.next();
			a.add(new JsonPrimitive(str));
		}

		return a;
	}

}
