package com.example.platformcore.utils.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.util.Collections

class ListDeserializerAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        // Matches any List subtype. Other types fall through to the next factory.
        if (!List::class.java.isAssignableFrom(typeToken.rawType)) {
            return null
        } else {
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // otherwise use, and reading does not recurse back here.
            val delegateAdapter = gson.getDelegateAdapter(this, typeToken)
            return ListDeserializerAdapter<T>(delegateAdapter, typeToken)
        }
    }

    class ListDeserializerAdapter<E>(val delegate: TypeAdapter<E>, token: TypeToken<E>) : TypeAdapter<E>() {
        private val type: Type = token.type
        private val rawType: Class<in E> = token.rawType
        private var timeMs = 0L

        /**
         * Serialization is unchanged. Only reading is lenient.
         */
        override fun write(writer: JsonWriter, value: E) {
            delegate.write(writer, value)
        }

        // A non-array value is skipped and read as an empty list
        override fun read(reader: JsonReader): E {
            // Only an array is passed on. An object, string, number or null in a list field yields
            // an empty list.
            if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                onError()
                // The value must be skipped so the reader stays positioned for the next field.
                reader.skipValue()
                // Where the field type allows it, the empty list is immutable, so callers cannot add
                // to a list obtained this way. A concrete list type gets a new empty instance.
                val empty = Collections.emptyList<Any>()
                return if (rawType.isInstance(empty)) empty as E else delegate.fromJson("[]")
            }
            return delegate.read(reader)
        }

        private fun onError() {
        }
    }
}
