/*
 * Maps type strings to ItemProviders and turns an entity into such a string. resolveViewType reads
 * the first public int or String field marked @ItemViewType. The adapter uses that string's
 * hashCode as RecyclerView's view type, then maps the int back to a provider by scanning the keys
 * for an equal hash. An UnrecognizedProvider is registered on construction and serves any type
 * that has no registered provider.
 */
package com.baidu.eureka.widget.recyclerview.adapter;

import android.util.ArrayMap;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.network.ItemViewType;

import java.lang.reflect.Field;
import java.util.Map;

import timber.log.Timber;

public class ItemProviderPool {

    /**
     * Keyed by type string. One provider can sit under several keys.
     */
    private ArrayMap<String, ItemProvider> providers = new ArrayMap<>();

    public static final String TYPE_UNRECOGNIZED = "type_unrecognized";

    public static final String TYPE_SINGLE_MODEL = "type_single_model";

    public static final String TYPE_ERROR = "type_error";

    public static final String TYPE_EMPTY = "type_empty";

    public static final String TYPE_LOADING = "type_loading";

    public ItemProviderPool() {
        // Registered first so that getDefaultProvider has something to return.
        providers.put(TYPE_UNRECOGNIZED, new UnrecognizedProvider());
    }

    /**
     * resolve item view type with use the value of ItemViewType;
     */
    public static String resolveViewType(Object entity) {
        if (entity == null) {
            return TYPE_SINGLE_MODEL;
        }
        // getFields lists only public fields, including inherited ones, so an annotated non-public
        // field is never seen.
        Field[] declaredFields = entity.getClass().getFields();

        if (declaredFields != null && declaredFields.length != 0) {
            try {
                // The first annotated field of type int or String decides the type; annotated
                // fields of other types are skipped. An int field holding 3 gives "3", and a null
                // String field gives "null".
                for (Field field : declaredFields) {
                    Object annotation = field.getAnnotation(ItemViewType.class);
                    if (annotation != null) {
                        // 二次解析
                        Class<?> fieldType = field.getType();
                        if (fieldType == int.class) {
                            return field.getInt(entity) + "";
                        } else if (fieldType == String.class) {
                            return String.valueOf(field.get(entity));
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("ItemProviderPool parse type catch exception :" + e.getMessage());
                return TYPE_SINGLE_MODEL;
            }
        }
        // All entities without a usable annotated field share TYPE_SINGLE_MODEL, and so share the
        // provider set through setDefaultProvider.
        return TYPE_SINGLE_MODEL;
    }

    public ItemProvider getProviderByType(String type) {
        ItemProvider itemProvider = providers.get(type);
        // An unknown type gets the unrecognized provider instead of null.
        if (itemProvider == null) {
            itemProvider = getDefaultProvider();
        }
        return itemProvider;
    }

    public ItemProvider getDefaultProvider() {
        return providers.get(TYPE_UNRECOGNIZED);
    }

    /**
     * Each key is mapped to this provider, replacing any provider registered under that key
     * before; this is how registerEmptyProvider overrides the built-in EmptyProvider. In
     * non-release builds, reaching a TYPE_UNRECOGNIZED key throws, after any earlier keys in the
     * array have already been put.
     */
    public void registerProvider(ItemProvider itemProvider) {
        for (String type : itemProvider.types) {
            if (isUnrecognizedType(type) && !AppConfig.isRelease) {
                throw new IllegalArgumentException("register an internal type, type must not be TYPE_UNRECOGNIZED");
            }

            providers.put(type, itemProvider);
        }
    }

    /**
     * Returns the first key, in the map's iteration order, whose String hash equals hashCode, or
     * TYPE_UNRECOGNIZED when none matches.
     */
    public String getTypeByHash(int hashCode) {
        for (Map.Entry<String, ItemProvider> entry : providers.entrySet()) {
            if (entry.getKey().hashCode() == hashCode) {
                return entry.getKey();
            }
        }
        return TYPE_UNRECOGNIZED;
    }

    public boolean isUnrecognizedType(String type) {
        return TYPE_UNRECOGNIZED.equals(type);
    }

    /**
     * For example, 51 is "3".hashCode(), so 51 finds the provider under "3" if one is registered.
     * With no match, the unrecognized provider is returned.
     */
    public ItemProvider getProviderByHash(int itemHashCode) {
        for (Map.Entry<String, ItemProvider> entry : providers.entrySet()) {
            if (entry.getKey().hashCode() == itemHashCode) {
                return entry.getValue();
            }
        }
        return getDefaultProvider();
    }

    /**
     * Unregistered types become TYPE_UNRECOGNIZED here, so the hash the adapter reports always
     * maps back to a key in the pool.
     */
    public String getTypeFor(Object entity) {
        String itemType = resolveViewType(entity);
        return resolveType(itemType);
    }

    public ItemProvider getProviderFor(Object entity) {
        String itemType = resolveViewType(entity);
        return getProviderByType(itemType);
    }

    public String resolveType(String itemType) {
        if (!providers.containsKey(itemType)) {
            itemType = TYPE_UNRECOGNIZED;
        }
        return itemType;
    }

    public int size() {
        return providers.size();
    }
    
    /**
     * Not registered by default: until this is called, TYPE_SINGLE_MODEL resolves to the
     * unrecognized provider.
     */
    protected void setDefaultProvider(ItemProvider itemProvider) {
        providers.put(TYPE_SINGLE_MODEL, itemProvider);
    }
}
