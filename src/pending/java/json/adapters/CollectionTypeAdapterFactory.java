/*
 * A Gson factory and adapter for Collection types. create resolves the element type, fetches its
 * adapter from Gson and an ObjectConstructor for the collection class, then builds a
 * CollectionTypeAdapter. Reading makes a new collection for each JSON array and adds every element
 * through the wrapped element adapter; writing emits the elements in iteration order. JSON null
 * and a null collection map to each other.
 */
package json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

import gsoninternal.ConstructorConstructor;
import gsoninternal.GsonTypes;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // isAssignableFrom accepts List, Set, ArrayList and other Collection subtypes. Maps and
        // all other types get null, so Gson falls through to later factories.
        if (Collection.class.isAssignableFrom(rawType)) {
            // For ArrayList<String>, the element type resolves to String.
            Type elementType = GsonTypes.getCollectionElementType(type, rawType);
            return new CollectionTypeAdapter(gson, elementType, gson.getAdapter(TypeToken.get(elementType)), this.constructorConstructor.get(typeToken));
        }
        return null;
    }

    public static final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
        public TypeAdapter<E> elementTypeAdapter;
        public ObjectConstructor<? extends Collection<E>> constructor;

        public CollectionTypeAdapter(Gson gson, Type type, TypeAdapter<E> typeAdapter, ObjectConstructor<? extends Collection<E>> objectConstructor) {
            // The wrapper receives the declared element type, whereas the array adapter passes the
            // raw component class.
            this.elementTypeAdapter = new TypeAdapterWrapper(gson, typeAdapter, type);
            this.constructor = objectConstructor;
        }

        @Override // com.google.gson.TypeAdapter
        public Collection<E> read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Each read builds a new collection, so results share no state; an empty JSON array
            // gives an empty collection.
            Collection<E> construct = this.constructor.construct();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                construct.add(this.elementTypeAdapter.read(jsonReader));
            }
            jsonReader.endArray();
            return construct;
        }

        @Override // com.google.gson.TypeAdapter
        public void write(JsonWriter jsonWriter, Collection<E> collection) throws IOException {
            if (collection == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginArray();
            // Null elements are passed to the element adapter as they are.
            for (E e : collection) {
                this.elementTypeAdapter.write(jsonWriter, e);
            }
            jsonWriter.endArray();
        }
    }
}
