/*
 * Wraps a DigitalInkRecognitionModelIdentifier as a RemoteModel with a name derived from the
 * identifier, no second constructor argument and ModelType.DIGITAL_INK. builder() seeds a Builder
 * with an identifier, and build() refuses to create a model while that identifier is null. equals
 * and hashCode both combine the parent's state with the stored identifier, so they stay
 * consistent.
 */
package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;

/** Represents ML Kit Digital Ink Recognition model. */
public class DigitalInkRecognitionModel extends RemoteModel {

  private final DigitalInkRecognitionModelIdentifier zzb;

  public DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier modelIdentifier) {
    // The name is the prefix plus the identifier's toString(), so an identifier printing as "x"
    // gives "digital_ink_recognition_model_x"; a null identifier throws NullPointerException here.
    super(
        "digital_ink_recognition_model_".concat(modelIdentifier.toString()),
        null,
        ModelType.DIGITAL_INK);
    this.zzb = modelIdentifier;
  }

  @NonNull
  public DigitalInkRecognitionModelIdentifier getModelIdentifier() {
    return zzb;
  }

  /** Builder for configuring a DigitalInkRecognitionModel. */
  public static class Builder {

    @NonNull private DigitalInkRecognitionModelIdentifier zza;

    private Builder() {}

    /**
     * Sets the model identifier.
     *
     * @param modelIdentifier identifier of the model
     * @return this builder (for call chaining)
     */
    @NonNull
    public final Builder zza(
        @NonNull DigitalInkRecognitionModelIdentifier modelIdentifier) {
      this.zza = modelIdentifier;
      return this;
    }

    @NonNull
    public DigitalInkRecognitionModel build() {
      // builder(null) is accepted at creation time, so a missing identifier is only reported here
      // as IllegalArgumentException.
      if (zza == null) {
        throw new IllegalArgumentException("No model identifier set for model");
      }
      return new DigitalInkRecognitionModel(zza);
    }
  }

  @NonNull
  public static Builder builder(@RecentlyNonNull DigitalInkRecognitionModelIdentifier modelId) {
    Builder builder = new Builder();
    builder.zza(modelId);
    return builder;
  }

  /** Whether the identifier is a special (non-language) model: autodraw, emoji or shapes. */
  public final boolean zza() {
    return zzb.isSpecial();
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DigitalInkRecognitionModel)) {
      return false;
    }
    // Parent equality is checked first, then the identifier, so two models with equal identifiers
    // still differ if their RemoteModel state differs.
    if (!super.equals(o)) {
      return false;
    }
    DigitalInkRecognitionModel that = (DigitalInkRecognitionModel) o;
    return Objects.equal(zzb, that.zzb);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(super.hashCode(), zzb);
  }
}
