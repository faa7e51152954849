package com.google.mlkit.vision.digitalink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The handwriting model choice (oral practice's ML Kit recognizer picks its model by language tag).
 */
class ModelIdentifierTest {

    @Test
    fun aLanguageTagFindsItsBestModel() {
        assertEquals(DigitalInkRecognitionModelIdentifier.EN_US, DigitalInkRecognitionModelIdentifier.fromLanguageTag("en-US"))
        // No model for the region: the language's model is taken.
        assertEquals("en", DigitalInkRecognitionModelIdentifier.fromLanguageTag("en-ZZ")!!.languageSubtag)
        assertEquals(DigitalInkRecognitionModelIdentifier.EN_US, DigitalInkRecognitionModelIdentifier.forExactLanguageTag("en-US"))
        assertNull(DigitalInkRecognitionModelIdentifier.forExactLanguageTag("en-us"))
        assertTrue(DigitalInkRecognitionModelIdentifier.forRegionSubtag("RS").any { it.languageTag == "sr-Latn-RS" })
    }
}
