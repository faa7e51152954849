package com.bramenia.android.vgo.data;

import com.zensazo.android.common.json.IJsonable;

import json.BookAction;

import util.validity.Validatable;

/**
 * Base for data objects that serialize themselves through BookAction and count as valid by
 * default.
 */
public class BaseData implements IJsonable, Validatable {
    @Override
    public String writeJson() {
        return BookAction.toJson(this);
    }

    @Override
    public boolean isValid() {
        // Subclasses override this to add checks; without an override every instance passes
        // validation.
        return true;
    }
}
