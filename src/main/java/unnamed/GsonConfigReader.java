/*
 * Reads named JSON sections into classes registered per section name, using one Gson that carries
 * fixed hierarchy adapters plus every deserializer added through registerAdapter. A section can
 * only be read after its deserializer has been registered under that name.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class GsonConfigReader {
	private Gson gson;
	private GsonBuilder gsonBuilder;
	private ValueConverter valueConverter = new ObservableMap();
	private Object paletteLoader;

	public final PanelListener readSection(String sectionName, JsonObject log) {
		if (sectionName == null) {
			throw new IllegalArgumentException(StringConstants.stringTable[884]);
		}
		if (!(log.has(sectionName))) {
			// An absent section is not an error, so the caller gets null.
			return null;
		}
		if (!(log.get(sectionName).isJsonObject())) throw new IllegalArgumentException(StringConstants.stringTable[885] + sectionName + StringConstants.stringTable[886] + log.get(sectionName));
		ClassRef sec;
		// The section name maps to the ClassRef stored by registerAdapter, whose class is the Gson
		// target type.
		if ((sec = (ClassRef) this.valueConverter.convert(sectionName)) == null) {
			throw new IllegalArgumentException(StringConstants.stringTable[887] + sectionName + StringTable2.stringTable[213]);
		}
		return (PanelListener) this.gson().fromJson(log.getAsJsonObject(sectionName), sec.clazz);
	}

	public GsonConfigReader() {
		this.gsonBuilder = new GsonBuilder();
		this.gsonBuilder.registerTypeHierarchyAdapter(FluentNodeList.class, new TreeNodeJsonAdapter());
		this.gsonBuilder.registerTypeHierarchyAdapter(TextStyle.class, new SettingsJsonAdapter());
		this.gsonBuilder.registerTypeAdapterFactory(new EnumTypeAdapterFactory());
	}

	// Built lazily; reset whenever a new adapter is registered
	private Gson gson() {
		if (this.gson == null) {
			this.gson = this.gsonBuilder.create();
		}
		return this.gson;
	}

	public final void registerAdapter(TypedDeserializer deserializer, Class clazz) {
		// Binds the section name to the target class so that readSection can find it.
		this.valueConverter.store(deserializer.getSectionName(), new ClassRef(this, deserializer, clazz, null));
		this.gsonBuilder.registerTypeAdapter(clazz, deserializer);
		this.gson = null;
	}
}
