package com.bramenia.android.vgo.data;

import com.zensazo.android.common.json.IJsonable;

import json.JsonSerializer;

import util.validity.Validatable;

/**
 * Base for data objects that serialize themselves through JsonSerializer and count as valid by
 * default.
 */
public class BaseData implements IJsonable, Validatable {
    @Override
    public String writeJson() {
        return JsonSerializer.toJson(this);
    }

    @Override
    public boolean isValid() {
        // Subclasses override this to add checks; without an override every instance passes
        // validation.
        return true;
    }
}
