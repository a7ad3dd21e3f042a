/*
 * Wraps one shared Gson instance that parses JSON text or streams into objects and lists, and
 * turns objects back into JSON or into a map of their non-null properties. Each parse entry point
 * first stores its url argument in currentApiUrl, and the int and float adapters read it during
 * parsing to label their deserializers. The Gson instance skips static fields and fields annotated
 * with Exclude, and reads Boolean with BooleanDeserializer. It routes int, float and double values
 * through adapters that hand the parsed element to IntDeserializer, FloatDeserializer or
 * DoubleDeserializer, reads JSON null strings as empty strings, and lets
 * ListDeserializerAdapterFactory handle list types. GsonContextImpl gives those deserializers a
 * context that calls back into the same instance.
 */
package com.example.platformcore.utils.json

import com.example.platformcore.Exclude
import com.example.platformcore.utils.json.deserializer.BooleanDeserializer
import com.example.platformcore.utils.json.deserializer.DoubleDeserializer
import com.example.platformcore.utils.json.deserializer.FloatDeserializer
import com.example.platformcore.utils.json.deserializer.IntDeserializer
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.Reader
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object GsonHelper {
    /**
     * 当前解析所对应的API地址，数值解析器出错时用作上下文信息
     */
    var currentApiUrl = ""

    /**
     * There is no blank check and no catch, so any Gson exception reaches the caller;
     * currentApiUrl is set before parsing so the numeric adapters see this call's url.
     */
    @Throws(Exception::class)
    fun <T> parseObject(rawJson: String, classOfT: Class<T>, url: String = ""): T? {
        currentApiUrl = url
        return gson.fromJson(rawJson, classOfT)
    }

    /**
     * @param rawJson json
     * @param classOfT 实体Class对象
     * @return object
     */
    fun <T> parseOrNull(rawJson: String?, classOfT: Class<T>, url: String = ""): T? {
        currentApiUrl = url
        // Null or blank text returns null without touching Gson; other text goes through
        // parseObject, and a failure is printed and rethrown, so callers still see the exception.
        if (rawJson.isNullOrBlank()) {
            return null
        }
        try {
            return parseObject(rawJson, classOfT, url)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }

    /**
     * 直接解析数据流数据，不创建中间字符串
     * @param json json数据流
     * @param classOfT 实体Class对象
     * @return object
     */
    fun <T> parseOrNull(json: Reader, classOfT: Class<T>, url: String = ""): T? {
        // Reads straight from the Reader with no blank check; this method does not close the
        // reader, and a failure is printed and rethrown.
        currentApiUrl = url
        try {

            return gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * @param rawJson json
     * @param type castType = object : TypeToken<HttpResponse<SimpleAccount>() {}.type
     * @return object
     */
    fun <T> parseType(rawJson: String, type: Type, url: String = ""): T? {
        currentApiUrl = url
        // Here rawJson is not nullable, so only blank text yields null; type carries the generic
        // arguments Gson needs, as in the TypeToken example above.
        if (rawJson.isBlank()) {
            return null
        }

        try {
            return gson.fromJson(rawJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**

     * @param classOfT 实体Class对象
     * @return object list
     */
    @Throws(Exception::class)
    fun <T> parseListOrThrow(rawJson: String, classOfT: Class<T>, url: String = ""): List<T> {
        currentApiUrl = url
        // ParameterizedTypeImpl describes List<classOfT>, for example List<User> for
        // User::class.java, so elements are built as classOfT instead of generic maps, and the
        // list itself passes through ListDeserializerAdapterFactory.
        return gson.fromJson(rawJson, ParameterizedTypeImpl(classOfT))
    }

    /**
     * @param list json数据列表
     * @param classOfT 实体Class对象
     * @return object list
     */
    @Throws(Throwable::class)
    fun <T> parseList(list: List<String>, classOfT: Class<T>, url: String = ""): List<T> {
        currentApiUrl = url
        try {
            // Each string must already be one JSON value: the strings {"a":1} and {"a":2} are
            // joined into [{"a":1},{"a":2}], and an empty list becomes [], which yields an empty
            // list.
            return parseListOrThrow(list.joinToString(separator = ",", prefix = "[", postfix = "]"), classOfT, url)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }

    /**
     * @param rawJson json数据列表
     * @param classOfT 实体Class对象
     * @return object list
     */
    fun <T> parseList(rawJson: String?, classOfT: Class<T>, url: String = ""): List<T>? {
        currentApiUrl = url
        // Null or blank text returns null, not an empty list.
        if (rawJson.isNullOrBlank()) {
            return null
        }
        try {
            return parseListOrThrow(rawJson, classOfT, url)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }

    /**
     * @param o 实体对象
     *
     * @return json
     */
    fun toJson(o: Any): String {
        val json = gson.toJson(o)
        return json
    }

    /**
     * @param o 实体对象
     * @param t 类型
     *
     * @return json
     */
    fun toJson(o: Any, t: Type): String {
        val json = gson.toJson(o, t)
        return json
    }

    @Throws(Exception::class)
    fun getMapFromBeanNotNull(o: Any): Map<String, Any?> {
        // The object is serialized and read back into a HashMap, so nested objects come back as
        // maps and lists rather than their original classes.
        val beanJson = gson.toJson(o)
        val type = object : TypeToken<HashMap<String, Any?>>() {}.type
        val beenMap = gson.fromJson<HashMap<String, Any?>>(beanJson, type)
        // Keys are collected first and removed afterwards, because removing from the map while
        // iterating its key set would throw ConcurrentModificationException.
        val removeKeys = ArrayList<String>()
        beenMap.keys.forEach {
            if (beenMap[it] == null) {
                removeKeys.add(it)
            }
        }
        removeKeys.forEach {
            beenMap.remove(it)
        }
        return beenMap
    }


    /**
     * 添加对Exclude 注解的支持
     */
    private val gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC)
            .setExclusionStrategies(object : ExclusionStrategy {
                // A field is skipped when it carries the Exclude annotation; static fields are
                // already dropped by excludeFieldsWithModifiers above, and no whole class is
                // skipped.
                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    return f?.getAnnotation(Exclude::class.java) != null
                }

                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }
            })
            .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
            .registerTypeAdapter(Boolean::class.javaObjectType, BooleanDeserializer())
            .registerTypeAdapterFactory(NullOtherToIntAdapterFactory())
            .registerTypeAdapterFactory(NullOtherToFloatAdapterFactory())
            .registerTypeAdapterFactory(NullOtherToDoubleAdapterFactory())
            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
            .registerTypeAdapterFactory(ListDeserializerAdapterFactory()).create()

    /**
     * Matches only String itself; returning null for every other type lets Gson go on to its next
     * factory.
     */
    private class NullStringToEmptyAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
            val rawType = type?.rawType as Class<T>?
            if (rawType == String::class.java) {
                return StringNullAdapter() as TypeAdapter<T>
            }
            return null
        }
    }

    private class StringNullAdapter : TypeAdapter<String>() {
        override fun write(out: JsonWriter?, value: String?) {
            if (value == null) {
                out?.nullValue()
                return
            }
            out?.value(value)
        }

        /**
         * A JSON null is consumed and read as "", so a String field that is null in the JSON
         * becomes empty; nextString also returns a JSON number as its text, so 12 becomes "12".
         */
        override fun read(reader: JsonReader?): String {
            if (reader?.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            return reader?.nextString() ?: ""
        }
    }


    /**
     * 如果用户端普通int型（or java.lang.Integer）字段值为null，即json值为null，则采用 IntDeserializer
     * 替代json解析器默认实现的IntegerTypeAdapter作为 int型（or java.lang.Integer）字段的json实例创建者
     */
    private class NullOtherToIntAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
            val rawType = type?.rawType
            // Both primitive int and Integer are matched; the full type is kept so the
            // deserializer receives it as its type argument.
            if (rawType == Int::class.javaPrimitiveType || rawType == Int::class.javaObjectType) {
                return NullOtherToIntAdapter(type?.type!!) as TypeAdapter<T>
            }
            return null
        }

    }

    private class NullOtherToIntAdapter(private val type: Type) : TypeAdapter<Number>() {
        override fun read(reader: JsonReader?): Number? {
            // The path is read before Streams.parse consumes the whole current value into a
            // JsonElement, so a value at $.data.count is labelled with currentApiUrl followed by
            // $.data.count; a JSON null reaches the deserializer as JsonNull.
            return IntDeserializer(currentApiUrl + (reader?.path ?: "")).deserialize(Streams.parse(reader), type, GsonContextImpl())
        }

        /**
         * Serialization bypasses the deserializer and writes the number, or JSON null, directly.
         */
        override fun write(out: JsonWriter?, value: Number?) {
            if (value == null) {
                out?.nullValue()
                return
            }
            out?.value(value)
        }

    }


    /**
     * 如果用户端普通float型（or java.lang.Float）字段值为null，即json值为null，则采用 FloatDeserializer
     * 替代json解析器默认实现的FloatTypeAdapter作为 float型（or java.lang.Float）字段的json实例创建者
     */
    private class NullOtherToFloatAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
            val rawType = type?.rawType
            // Matches primitive float and Float, the same way the int factory matches int and
            // Integer.
            if (rawType == Float::class.javaPrimitiveType || rawType == Float::class.javaObjectType) {
                return NullOtherToFloatAdapter(type?.type!!) as TypeAdapter<T>
            }
            return null
        }
    }

    private class NullOtherToFloatAdapter(private val type: Type) : TypeAdapter<Number>() {
        override fun read(reader: JsonReader?): Number? {
            // Same flow as the int adapter, with FloatDeserializer receiving currentApiUrl plus
            // the reader path.
            return FloatDeserializer(currentApiUrl + (reader?.path ?: "")).deserialize(Streams.parse(reader), type, GsonContextImpl())
        }

        override fun write(out: JsonWriter?, value: Number?) {
            if (value == null) {
                out?.nullValue()
                return
            }
            out?.value(value)
        }
    }


    /**
     * 如果用户端普通double型（or java.lang.Double）字段值为null，即json值为null，则采用 DoubleDeserializer
     * 替代json解析器默认实现的DoubleTypeAdapter作为 double型（or java.lang.Double）字段的json实例创建者
     */
    private class NullOtherToDoubleAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
            val rawType = type?.rawType
            if (rawType == Double::class.javaPrimitiveType || rawType == Double::class.javaObjectType) {
                return NullOtherToDoubleAdapter(type?.type!!) as TypeAdapter<T>
            }
            return null
        }
    }

    private class NullOtherToDoubleAdapter(private val type: Type) : TypeAdapter<Number>() {
        override fun read(reader: JsonReader?): Number? {
            // Only the reader path is passed to DoubleDeserializer here, without currentApiUrl in
            // front of it.
            return DoubleDeserializer(reader?.path ?: "").deserialize(Streams.parse(reader), type, GsonContextImpl())
        }

        override fun write(out: JsonWriter?, value: Number?) {
            if (value == null) {
                out?.nullValue()
                return
            }
            out?.value(value)
        }
    }


    /**
     * Describes List<clazz> with no owner type; MutableList::class.java is java.util.List on the
     * JVM, for which Gson constructs an ArrayList.
     */
    private class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {

        override fun getRawType(): Type {
            return MutableList::class.java
        }

        override fun getActualTypeArguments(): Array<out Type> {
            return arrayOf(clazz)
        }

        override fun getOwnerType(): Type? {
            return null
        }

    }

    /**
     * JsonSerializationContext 和 JsonDeserializationContext 的实现
     */
    private class GsonContextImpl : JsonSerializationContext, JsonDeserializationContext {
        /**
         * Each method delegates to the shared gson, so values that the numeric deserializers pass
         * back through this context are handled by the same adapters and exclusion rules.
         */
        override fun serialize(src: Any): JsonElement {
            val element = gson.toJsonTree(src)
            return element
        }

        override fun serialize(src: Any, typeOfSrc: Type): JsonElement {
            val element = gson.toJsonTree(src, typeOfSrc)
            return element
        }

        override fun <T : Any?> deserialize(json: JsonElement, typeOfT: Type): T? {
            return gson.fromJson(json, typeOfT)
        }

    }
}
