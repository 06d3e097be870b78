// Stand-in for ActiveAndroid's TypeSerializer (no registry serves ActiveAndroid): the shape of a
// column converter. No model column here has a type that needs one, so the ORM applies none.
package com.activeandroid.serializer;

public abstract class TypeSerializer {

    public abstract Class<?> getDeserializedType();

    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
