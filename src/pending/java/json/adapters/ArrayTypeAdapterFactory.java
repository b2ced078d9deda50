/*
 * A Gson factory that supplies an ArrayTypeAdapter for array types, whether a plain array class
 * such as String[] or a generic array type such as List<String>[]. For any other type it returns
 * null, so Gson tries its next factory.
 */
package json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import gsoninternal.GsonTypes;

public final class ArrayTypeAdapterFactory implements TypeAdapterFactory {
    @Override // com.google.gson.TypeAdapterFactory
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        if (!(type instanceof GenericArrayType)) {
            if (!(type instanceof Class) || !((Class) type).isArray()) {
                return null;
            }
        }
        // The raw class of the component becomes the element class of the arrays that are read;
        // for List<String>[] that is List.class.
        Type componentType = GsonTypes.getArrayComponentType(type);
        return new ArrayTypeAdapter(gson, gson.getAdapter(TypeToken.get(componentType)), GsonTypes.getRawType(componentType));
    }
}
