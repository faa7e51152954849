/*
 * Rewrites URL query strings: it can add one parameter to every URL in a list, add several with or
 * without replacing existing values, or remove named parameters. Each rewrite rebuilds the query
 * from getQueryParameterNames and getQueryParameter. A name repeated within one URL therefore
 * keeps only its first value.
 */
package com.vallenix.android.solarlegacy.common.util;

import android.net.Uri;

import util.CollectionUtils;
import util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlUtils {
    public static List<String> addKfParam(List<String> urls, String kf) {
        return addParam(urls, "_kf", kf);
    }

    /**
     * An empty key returns the same list. Otherwise the pair is added only to URLs that lack that
     * name, and a null value is added as the text "null" through String.valueOf.
     */
    public static List<String> addParam(List<String> items, String key, String value) {
        if (StringUtils.isNotEmpty(key)) {
            Map<String, Object> kfMap = new HashMap<String, Object>();
            kfMap.clear();
            kfMap.put(key, value);
            return UrlUtils.appendParams(items, kfMap, null, false);
        }

        return items;
    }

    public static Uri removeParams(Uri uri, String... params) {
        if (CollectionUtils.isEmpty(params)) {
            return uri;
        }

        // Builds a fresh query that holds every parameter not named in params; passing no names
        // returns the uri unchanged.
        List<String> exceptions = Arrays.asList(params);

        Set<String> paramNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();

        for (String paramName : paramNames) {
            if (!exceptions.contains(paramName)) {
                builder.appendQueryParameter(paramName, uri.getQueryParameter(paramName));
            }
        }

        return builder.build();
    }

    /**
     * When {@code overwrite} is set, query parameters already present in a url are replaced by
     * the given ones; otherwise the existing values are kept.
     *
     * @return a new list, or {@code urls} itself when {@code params} is empty
     */
    public static List<String> appendParams(List<String> urls, Map<String, Object> params, UrlFilter filter, boolean overwrite) {
        // A null or empty urls list gives an empty new list. URLs rejected by filter are copied
        // unchanged, and empty URL strings are dropped.
        if (CollectionUtils.isEmpty(params)) {
            return urls;
        }
        List<String> newUrls = new LinkedList<String>();
        if (!CollectionUtils.isEmpty(urls)) {
            for (String url : urls) {
                if (filter != null && !filter.accept(url)) {
                    newUrls.add(url);
                    continue;
                }
                if (StringUtils.isNotEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Set<String> paramNames = uri.getQueryParameterNames();
                    Uri.Builder builder = uri.buildUpon().clearQuery();
                    // Take "p?x=1&y=2" with params {x=9, z=3}. Without overwrite, the result is
                    // "p?x=1&y=2&z=3". With overwrite, the existing x is dropped here and re-added
                    // below, giving y=2 followed by x and z in the map's iteration order.
                    for (String name : paramNames) {
                        if (overwrite) {
                            if (!params.containsKey(name)) {
                                builder.appendQueryParameter(name, uri.getQueryParameter(name));
                            }
                        } else {
                            builder.appendQueryParameter(name, uri.getQueryParameter(name));
                        }
                    }
                    for (String key : params.keySet()) {
                        if (!overwrite && paramNames.contains(key)) {
                            continue;
                        }
                        builder.appendQueryParameter(key, String.valueOf(params.get(key)));
                    }

                    newUrls.add(builder.build().toString());
                }
            }
        }
        return newUrls;

    }


    public interface UrlFilter {
        boolean accept(String url);
    }
}
