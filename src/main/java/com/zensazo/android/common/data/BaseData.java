/*
 * Base for data objects that serializes itself to JSON through JsonSerializer and reports itself
 * valid unless a subclass overrides isValid.
 */
package com.zensazo.android.common.data;

import com.zensazo.android.common.json.IJsonable;

import json.JsonSerializer;



public class BaseData implements IJsonable {
    @Override
    public String writeJson() {
        return JsonSerializer.serialize(this);
    }

    // 为部分data提供下isValid能力
    public boolean isValid() {
        return true;
    }

    public String printJson() {
        return JsonSerializer.getGson().toJson(this);
    }
}
