/*
 * Defines a fixed catalog of ink recognition model identifiers as public constants, each built
 * from a language tag string that is parsed once while the class initializes. Each constructor
 * call stores the tag, its parse and a special flag, then files the new identifier in an exact-tag
 * map and in language, script and region indices. The static lookups only read those registries:
 * exact matching by string, listing by subtag, and best-fit resolution in fromLanguageTag.
 * fromLanguageTag scores parsed candidates that share the request's language key and, if none
 * scores, retries under a second key. The constructors are private and called only from the
 * constant initializers, so the set of identifiers is fixed once class initialization ends.
 */
package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzahf;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaix;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.digitalink.internal.zzm;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Identifier of an ink recognition model, keyed by its language tag and indexed by its language,
 * script and region subtags.
 */
public class DigitalInkRecognitionModelIdentifier {
  // The registries must be initialized before the constants below, whose constructors fill them.
  private static final Map<String, DigitalInkRecognitionModelIdentifier> identifiersByLanguageTag =
      new HashMap<>();

  /**
   * Groups identifiers by zzl.zzb of their parsed tag, the same value getLanguageSubtag returns.
   * The constructor adds every identifier here, special ones included. It is read by
   * forLanguageSubtag and by both passes of fromLanguageTag, each time through zzb with a single
   * key.
   */
  private static final zzaix<String, DigitalInkRecognitionModelIdentifier> languageIndex =
      zzahf.zzz();

  /**
   * Groups identifiers by zzl.zze of their parsed tag, the value getScriptSubtag returns. The
   * constructor adds every identifier whatever that value is. forScriptSubtag is the only reader,
   * first with the caller's exact string and then, at most once, with a key from zzm.zza.
   */
  private static final zzaix<String, DigitalInkRecognitionModelIdentifier> scriptIndex =
      zzahf.zzz();

  /**
   * Groups identifiers by zzl.zzd of their parsed tag, the value getRegionSubtag returns. It holds
   * only identifiers for which that value is non-null. forRegionSubtag reads both its groups and,
   * through zzt, its full key set.
   */
  private static final zzaix<String, DigitalInkRecognitionModelIdentifier> regionIndex =
      zzahf.zzz();

  /**
   * Built with special set to true, which isSpecial reports and equals compares. It is parsed and
   * registered like every other constant, so it can appear in any subtag or tag search whose keys
   * match its parsed subtags.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AUTODRAW =
      new DigitalInkRecognitionModelIdentifier("zxx-Zsym-x-autodraw", /* special= */ true);

  /**
   * Second constant built with special set to true. Its tag string is the exact key
   * forExactLanguageTag matches against, character for character.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EMOJI =
      new DigitalInkRecognitionModelIdentifier("zxx-Zsye-x-emoji", /* special= */ true);

  /**
   * Last of the constants that pass true for special. All constants after it use the one-argument
   * constructor, which passes false.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SHAPES =
      new DigitalInkRecognitionModelIdentifier("zxx-Zsym-x-shapes", /* special= */ true);

  /**
   * Ordinary identifiers start here. The one-argument constructor delegates with special set to
   * false, so isSpecial returns false and equals never matches any of these against a special
   * identifier.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AA_LATN =
      new DigitalInkRecognitionModelIdentifier("aa-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ABS_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("abs-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ACE_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("ace-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ACT_LATN_NL =
      new DigitalInkRecognitionModelIdentifier("act-Latn-NL");

  /**
   * A bare language tag with no script or region part in the string. Whether it enters regionIndex
   * depends only on whether zzl.zzd yields a non-null value for its parse.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AF =
      new DigitalInkRecognitionModelIdentifier("af");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AM =
      new DigitalInkRecognitionModelIdentifier("am");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ANW_LATN_NG =
      new DigitalInkRecognitionModelIdentifier("anw-Latn-NG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AN_LATN_ES =
      new DigitalInkRecognitionModelIdentifier("an-Latn-ES");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AR =
      new DigitalInkRecognitionModelIdentifier("ar");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AS =
      new DigitalInkRecognitionModelIdentifier("as");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AWA_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("awa-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier AZ_LATN_AZ =
      new DigitalInkRecognitionModelIdentifier("az-Latn-AZ");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BAH_LATN_BS =
      new DigitalInkRecognitionModelIdentifier("bah-Latn-BS");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BAR_LATN_AT =
      new DigitalInkRecognitionModelIdentifier("bar-Latn-AT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BCQ_LATN_ET =
      new DigitalInkRecognitionModelIdentifier("bcq-Latn-ET");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BE =
      new DigitalInkRecognitionModelIdentifier("be");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BER_LATN =
      new DigitalInkRecognitionModelIdentifier("ber-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BEW_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("bew-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BFY_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("bfy-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BFZ_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("bfz-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BG =
      new DigitalInkRecognitionModelIdentifier("bg");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BGC_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("bgc-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BGQ_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("bgq-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BGQ_DEVA_PK =
      new DigitalInkRecognitionModelIdentifier("bgq-Deva-PK");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BGX_LATN_TR =
      new DigitalInkRecognitionModelIdentifier("bgx-Latn-TR");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BGZ_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("bgz-Latn-ID");

  /**
   * A language-script tag with no region part. It is filed in scriptIndex under whatever value
   * zzl.zze extracts from its parse, so forScriptSubtag with that value can return it.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BHB_DEVA =
      new DigitalInkRecognitionModelIdentifier("bhb-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BHO_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("bho-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BIK_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("bik-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BI_LATN_VU =
      new DigitalInkRecognitionModelIdentifier("bi-Latn-VU");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BJJ_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("bjj-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BJN_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("bjn-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BN =
      new DigitalInkRecognitionModelIdentifier("bn");

  /**
   * BN and BN_LATN have distinct tag strings and so are separate entries in
   * identifiersByLanguageTag. When both parses give the same zzl.zzb key, they land in one
   * languageIndex group and fromLanguageTag chooses between them by score.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BN_LATN =
      new DigitalInkRecognitionModelIdentifier("bn-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BOM_LATN_NG =
      new DigitalInkRecognitionModelIdentifier("bom-Latn-NG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BO_TIBT =
      new DigitalInkRecognitionModelIdentifier("bo-Tibt");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BRX_DEVA =
      new DigitalInkRecognitionModelIdentifier("brx-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BRX_LATN =
      new DigitalInkRecognitionModelIdentifier("brx-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BS =
      new DigitalInkRecognitionModelIdentifier("bs");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BTO_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("bto-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BTZ_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("btz-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier BZC_LATN_MG =
      new DigitalInkRecognitionModelIdentifier("bzc-Latn-MG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CA =
      new DigitalInkRecognitionModelIdentifier("ca");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CEB_LATN =
      new DigitalInkRecognitionModelIdentifier("ceb-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CGG_LATN_UG =
      new DigitalInkRecognitionModelIdentifier("cgg-Latn-UG");

  /**
   * A language-region tag with no script part. If zzl.zzd yields a region for it, it goes into
   * regionIndex. forRegionSubtag then finds it by that exact string or through a zzm.zze match in
   * either argument order.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CH_GU =
      new DigitalInkRecognitionModelIdentifier("ch-GU");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CJK_LATN_CD =
      new DigitalInkRecognitionModelIdentifier("cjk-Latn-CD");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CO_LATN =
      new DigitalInkRecognitionModelIdentifier("co-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CPS_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("cps-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CRS_LATN_SC =
      new DigitalInkRecognitionModelIdentifier("crs-Latn-SC");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CS =
      new DigitalInkRecognitionModelIdentifier("cs");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CY =
      new DigitalInkRecognitionModelIdentifier("cy");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier CYO_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("cyo-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DA =
      new DigitalInkRecognitionModelIdentifier("da");

  /**
   * DE and the regional German constants after it are distinct identifiers with distinct tag
   * strings. When they share the key zzl.zzb returns, fromLanguageTag scores all of them and keeps
   * the highest, taking the first of a tie in the group's iteration order.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DE =
      new DigitalInkRecognitionModelIdentifier("de");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DE_AT =
      new DigitalInkRecognitionModelIdentifier("de-AT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DE_BE =
      new DigitalInkRecognitionModelIdentifier("de-BE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DE_CH =
      new DigitalInkRecognitionModelIdentifier("de-CH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DE_DE =
      new DigitalInkRecognitionModelIdentifier("de-DE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DE_LU =
      new DigitalInkRecognitionModelIdentifier("de-LU");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DNJ_LATN_CI =
      new DigitalInkRecognitionModelIdentifier("dnj-Latn-CI");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DOI_DEVA =
      new DigitalInkRecognitionModelIdentifier("doi-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DOI_LATN =
      new DigitalInkRecognitionModelIdentifier("doi-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DRS_LATN_ET =
      new DigitalInkRecognitionModelIdentifier("drs-Latn-ET");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DRT_LATN_NL =
      new DigitalInkRecognitionModelIdentifier("drt-Latn-NL");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier DSB_DE =
      new DigitalInkRecognitionModelIdentifier("dsb-DE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EL =
      new DigitalInkRecognitionModelIdentifier("el");

  /**
   * English follows the same pattern: one bare tag plus several regional tags, each a separate map
   * entry. forExactLanguageTag distinguishes EN from EN_US by string, while fromLanguageTag
   * chooses between them only by zzl.zza score.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN =
      new DigitalInkRecognitionModelIdentifier("en");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_AU =
      new DigitalInkRecognitionModelIdentifier("en-AU");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_CA =
      new DigitalInkRecognitionModelIdentifier("en-CA");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_GB =
      new DigitalInkRecognitionModelIdentifier("en-GB");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_IN =
      new DigitalInkRecognitionModelIdentifier("en-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_KE =
      new DigitalInkRecognitionModelIdentifier("en-KE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_NG =
      new DigitalInkRecognitionModelIdentifier("en-NG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_PH =
      new DigitalInkRecognitionModelIdentifier("en-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_US =
      new DigitalInkRecognitionModelIdentifier("en-US");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EN_ZA =
      new DigitalInkRecognitionModelIdentifier("en-ZA");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EO =
      new DigitalInkRecognitionModelIdentifier("eo");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ES =
      new DigitalInkRecognitionModelIdentifier("es");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ES_AR =
      new DigitalInkRecognitionModelIdentifier("es-AR");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ES_ES =
      new DigitalInkRecognitionModelIdentifier("es-ES");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ES_MX =
      new DigitalInkRecognitionModelIdentifier("es-MX");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ES_US =
      new DigitalInkRecognitionModelIdentifier("es-US");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ET =
      new DigitalInkRecognitionModelIdentifier("et");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ET_EE =
      new DigitalInkRecognitionModelIdentifier("et-EE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EU =
      new DigitalInkRecognitionModelIdentifier("eu");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EU_ES =
      new DigitalInkRecognitionModelIdentifier("eu-ES");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier EXT_LATN_ES =
      new DigitalInkRecognitionModelIdentifier("ext-Latn-ES");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FA =
      new DigitalInkRecognitionModelIdentifier("fa");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FAN_LATN_GQ =
      new DigitalInkRecognitionModelIdentifier("fan-Latn-GQ");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FI =
      new DigitalInkRecognitionModelIdentifier("fi");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FIL_LATN =
      new DigitalInkRecognitionModelIdentifier("fil-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FJ_FJ =
      new DigitalInkRecognitionModelIdentifier("fj-FJ");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FO_FO =
      new DigitalInkRecognitionModelIdentifier("fo-FO");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FR =
      new DigitalInkRecognitionModelIdentifier("fr");

  /**
   * A three-digit region subtag goes through the same parse and registration as the two-letter
   * ones. forRegionSubtag reaches it either by that exact string or when zzm.zze relates it to the
   * requested region in either order.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FR_002 =
      new DigitalInkRecognitionModelIdentifier("fr-002");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FR_BE =
      new DigitalInkRecognitionModelIdentifier("fr-BE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FR_CA =
      new DigitalInkRecognitionModelIdentifier("fr-CA");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FR_CH =
      new DigitalInkRecognitionModelIdentifier("fr-CH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FR_FR =
      new DigitalInkRecognitionModelIdentifier("fr-FR");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier FY =
      new DigitalInkRecognitionModelIdentifier("fy");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GA =
      new DigitalInkRecognitionModelIdentifier("ga");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GAX_LATN_ET =
      new DigitalInkRecognitionModelIdentifier("gax-Latn-ET");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GAY_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("gay-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GBM_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("gbm-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GCR_LATN_GF =
      new DigitalInkRecognitionModelIdentifier("gcr-Latn-GF");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GDX_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("gdx-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GD_LATN =
      new DigitalInkRecognitionModelIdentifier("gd-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GD_LATN_GB =
      new DigitalInkRecognitionModelIdentifier("gd-Latn-GB");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GJU_DEVA =
      new DigitalInkRecognitionModelIdentifier("gju-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GL =
      new DigitalInkRecognitionModelIdentifier("gl");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GL_ES =
      new DigitalInkRecognitionModelIdentifier("gl-ES");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GOS_LATN_NL =
      new DigitalInkRecognitionModelIdentifier("gos-Latn-NL");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GPE_LATN_GH =
      new DigitalInkRecognitionModelIdentifier("gpe-Latn-GH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GSW_CH =
      new DigitalInkRecognitionModelIdentifier("gsw-CH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GU =
      new DigitalInkRecognitionModelIdentifier("gu");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GU_LATN =
      new DigitalInkRecognitionModelIdentifier("gu-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GV =
      new DigitalInkRecognitionModelIdentifier("gv");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier GYN_LATN =
      new DigitalInkRecognitionModelIdentifier("gyn-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HAQ_LATN_TZ =
      new DigitalInkRecognitionModelIdentifier("haq-Latn-TZ");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HAW_LATN =
      new DigitalInkRecognitionModelIdentifier("haw-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HDY_LATN =
      new DigitalInkRecognitionModelIdentifier("hdy-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HE =
      new DigitalInkRecognitionModelIdentifier("he");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HI =
      new DigitalInkRecognitionModelIdentifier("hi");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HIF_DEVA =
      new DigitalInkRecognitionModelIdentifier("hif-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HIL_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("hil-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HI_LATN =
      new DigitalInkRecognitionModelIdentifier("hi-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HMN_LATN =
      new DigitalInkRecognitionModelIdentifier("hmn-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HNE_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("hne-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HNI_LATN_CN =
      new DigitalInkRecognitionModelIdentifier("hni-Latn-CN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HOJ_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("hoj-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HO_LATN_PG =
      new DigitalInkRecognitionModelIdentifier("ho-Latn-PG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HR =
      new DigitalInkRecognitionModelIdentifier("hr");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HRX_LATN_BR =
      new DigitalInkRecognitionModelIdentifier("hrx-Latn-BR");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HT =
      new DigitalInkRecognitionModelIdentifier("ht");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HU =
      new DigitalInkRecognitionModelIdentifier("hu");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier HY =
      new DigitalInkRecognitionModelIdentifier("hy");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ID =
      new DigitalInkRecognitionModelIdentifier("id");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier IGB_LATN_NG =
      new DigitalInkRecognitionModelIdentifier("igb-Latn-NG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier II_LATN =
      new DigitalInkRecognitionModelIdentifier("ii-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ILO_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("ilo-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier IS =
      new DigitalInkRecognitionModelIdentifier("is");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier IT =
      new DigitalInkRecognitionModelIdentifier("it");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier IT_CH =
      new DigitalInkRecognitionModelIdentifier("it-CH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier IT_IT =
      new DigitalInkRecognitionModelIdentifier("it-IT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier IUM_LATN_CN =
      new DigitalInkRecognitionModelIdentifier("ium-Latn-CN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier JA =
      new DigitalInkRecognitionModelIdentifier("ja");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier JAM_LATN_JM =
      new DigitalInkRecognitionModelIdentifier("jam-Latn-JM");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier JAX_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("jax-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier JBO_LATN =
      new DigitalInkRecognitionModelIdentifier("jbo-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier JV_LATN =
      new DigitalInkRecognitionModelIdentifier("jv-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KA =
      new DigitalInkRecognitionModelIdentifier("ka");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KDE_LATN_TZ =
      new DigitalInkRecognitionModelIdentifier("kde-Latn-TZ");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KFR_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("kfr-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KFY_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("kfy-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KGE_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("kge-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KHA_LATN_IN =
      new DigitalInkRecognitionModelIdentifier("kha-Latn-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KJ_LATN =
      new DigitalInkRecognitionModelIdentifier("kj-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KK =
      new DigitalInkRecognitionModelIdentifier("kk");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KL =
      new DigitalInkRecognitionModelIdentifier("kl");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KM =
      new DigitalInkRecognitionModelIdentifier("km");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KMB_LATN_AO =
      new DigitalInkRecognitionModelIdentifier("kmb-Latn-AO");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KMZ_LATN =
      new DigitalInkRecognitionModelIdentifier("kmz-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KN =
      new DigitalInkRecognitionModelIdentifier("kn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KN_LATN =
      new DigitalInkRecognitionModelIdentifier("kn-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KO =
      new DigitalInkRecognitionModelIdentifier("ko");

  /**
   * Three-letter language subtags like this one are keyed in languageIndex the same way as
   * two-letter ones. KOK_IN and KOK_LATN below add region and script variants under their own tag
   * strings.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KOK =
      new DigitalInkRecognitionModelIdentifier("kok");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KOK_IN =
      new DigitalInkRecognitionModelIdentifier("kok-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KOK_LATN =
      new DigitalInkRecognitionModelIdentifier("kok-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KRU_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("kru-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KSH_LATN_DE =
      new DigitalInkRecognitionModelIdentifier("ksh-Latn-DE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KS_DEVA =
      new DigitalInkRecognitionModelIdentifier("ks-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KS_LATN =
      new DigitalInkRecognitionModelIdentifier("ks-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KTB_LATN =
      new DigitalInkRecognitionModelIdentifier("ktb-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KTU_LATN_CD =
      new DigitalInkRecognitionModelIdentifier("ktu-Latn-CD");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KU_LATN =
      new DigitalInkRecognitionModelIdentifier("ku-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KW_LATN_GB =
      new DigitalInkRecognitionModelIdentifier("kw-Latn-GB");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier KY_CYRL =
      new DigitalInkRecognitionModelIdentifier("ky-Cyrl");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LA =
      new DigitalInkRecognitionModelIdentifier("la");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LAD_LATN_BA =
      new DigitalInkRecognitionModelIdentifier("lad-Latn-BA");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LAJ_LATN_UG =
      new DigitalInkRecognitionModelIdentifier("laj-Latn-UG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LB =
      new DigitalInkRecognitionModelIdentifier("lb");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LED_LATN_CD =
      new DigitalInkRecognitionModelIdentifier("led-Latn-CD");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LLD_LATN_IT =
      new DigitalInkRecognitionModelIdentifier("lld-Latn-IT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LMN_DEVA =
      new DigitalInkRecognitionModelIdentifier("lmn-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LO =
      new DigitalInkRecognitionModelIdentifier("lo");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LON_LATN_MW =
      new DigitalInkRecognitionModelIdentifier("lon-Latn-MW");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LT =
      new DigitalInkRecognitionModelIdentifier("lt");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LUY_LATN_KE =
      new DigitalInkRecognitionModelIdentifier("luy-Latn-KE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier LV =
      new DigitalInkRecognitionModelIdentifier("lv");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MAD_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("mad-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MAG_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("mag-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MAI_IN =
      new DigitalInkRecognitionModelIdentifier("mai-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MAI_LATN =
      new DigitalInkRecognitionModelIdentifier("mai-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MAS_LATN_KE =
      new DigitalInkRecognitionModelIdentifier("mas-Latn-KE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MAX_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("max-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MDH_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("mdh-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MEL_LATN_MY =
      new DigitalInkRecognitionModelIdentifier("mel-Latn-MY");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MEO_LATN_MY =
      new DigitalInkRecognitionModelIdentifier("meo-Latn-MY");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MFB_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("mfb-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MFP_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("mfp-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MG =
      new DigitalInkRecognitionModelIdentifier("mg");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MIN_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("min-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MI_LATN =
      new DigitalInkRecognitionModelIdentifier("mi-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MK =
      new DigitalInkRecognitionModelIdentifier("mk");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ML =
      new DigitalInkRecognitionModelIdentifier("ml");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ML_LATN =
      new DigitalInkRecognitionModelIdentifier("ml-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MNI_LATN =
      new DigitalInkRecognitionModelIdentifier("mni-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MN_CYRL =
      new DigitalInkRecognitionModelIdentifier("mn-Cyrl");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MQY_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("mqy-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MR =
      new DigitalInkRecognitionModelIdentifier("mr");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MRW_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("mrw-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MR_IN =
      new DigitalInkRecognitionModelIdentifier("mr-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MR_LATN =
      new DigitalInkRecognitionModelIdentifier("mr-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MS =
      new DigitalInkRecognitionModelIdentifier("ms");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MSI_LATN_MY =
      new DigitalInkRecognitionModelIdentifier("msi-Latn-MY");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MS_BN =
      new DigitalInkRecognitionModelIdentifier("ms-BN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MS_MY =
      new DigitalInkRecognitionModelIdentifier("ms-MY");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MT =
      new DigitalInkRecognitionModelIdentifier("mt");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MTR_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("mtr-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MUI_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("mui-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MUP_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("mup-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MVE_DEVA_PK =
      new DigitalInkRecognitionModelIdentifier("mve-Deva-PK");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MWR_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("mwr-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MWW_LATN_CN =
      new DigitalInkRecognitionModelIdentifier("mww-Latn-CN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MY =
      new DigitalInkRecognitionModelIdentifier("my");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier MYX_LATN_UG =
      new DigitalInkRecognitionModelIdentifier("myx-Latn-UG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NAH_LATN =
      new DigitalInkRecognitionModelIdentifier("nah-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NAP_LATN_IT =
      new DigitalInkRecognitionModelIdentifier("nap-Latn-IT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NDC_LATN_ZW =
      new DigitalInkRecognitionModelIdentifier("ndc-Latn-ZW");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NE =
      new DigitalInkRecognitionModelIdentifier("ne");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NEW_DEVA_NP =
      new DigitalInkRecognitionModelIdentifier("new-Deva-NP");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NE_IN =
      new DigitalInkRecognitionModelIdentifier("ne-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NE_LATN =
      new DigitalInkRecognitionModelIdentifier("ne-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NE_NP =
      new DigitalInkRecognitionModelIdentifier("ne-NP");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NGA_LATN_CD =
      new DigitalInkRecognitionModelIdentifier("nga-Latn-CD");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NG_LATN_NA =
      new DigitalInkRecognitionModelIdentifier("ng-Latn-NA");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NIQ_LATN_KE =
      new DigitalInkRecognitionModelIdentifier("niq-Latn-KE");

  /**
   * The list has no bare "nl" constant, only these two regional ones. A fromLanguageTag request
   * whose language key matches them can therefore resolve only to one of these two, or to null if
   * neither scores above zero.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NL_BE =
      new DigitalInkRecognitionModelIdentifier("nl-BE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NL_NL =
      new DigitalInkRecognitionModelIdentifier("nl-NL");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NN_NO =
      new DigitalInkRecognitionModelIdentifier("nn-NO");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NO =
      new DigitalInkRecognitionModelIdentifier("no");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NOE_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("noe-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NR_ZA =
      new DigitalInkRecognitionModelIdentifier("nr-ZA");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NSO =
      new DigitalInkRecognitionModelIdentifier("nso");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NY =
      new DigitalInkRecognitionModelIdentifier("ny");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NYM_LATN_TZ =
      new DigitalInkRecognitionModelIdentifier("nym-Latn-TZ");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier NYO_LATN_UG =
      new DigitalInkRecognitionModelIdentifier("nyo-Latn-UG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier OC_LATN_FR =
      new DigitalInkRecognitionModelIdentifier("oc-Latn-FR");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier OJ_LATN =
      new DigitalInkRecognitionModelIdentifier("oj-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier OLO_LATN_RU =
      new DigitalInkRecognitionModelIdentifier("olo-Latn-RU");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier OM =
      new DigitalInkRecognitionModelIdentifier("om");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier OR =
      new DigitalInkRecognitionModelIdentifier("or");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier OR_LATN =
      new DigitalInkRecognitionModelIdentifier("or-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PA =
      new DigitalInkRecognitionModelIdentifier("pa");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PAG_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("pag-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PAM_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("pam-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PAP_LATN =
      new DigitalInkRecognitionModelIdentifier("pap-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PA_LATN =
      new DigitalInkRecognitionModelIdentifier("pa-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PCC_LATN_CN =
      new DigitalInkRecognitionModelIdentifier("pcc-Latn-CN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PCD_LATN_BE =
      new DigitalInkRecognitionModelIdentifier("pcd-Latn-BE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PCM_LATN_NG =
      new DigitalInkRecognitionModelIdentifier("pcm-Latn-NG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PKO_LATN_KE =
      new DigitalInkRecognitionModelIdentifier("pko-Latn-KE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PL =
      new DigitalInkRecognitionModelIdentifier("pl");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PMS_LATN_IT =
      new DigitalInkRecognitionModelIdentifier("pms-Latn-IT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PMY_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("pmy-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier POV_LATN_GW =
      new DigitalInkRecognitionModelIdentifier("pov-Latn-GW");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PRK_LATN_MM =
      new DigitalInkRecognitionModelIdentifier("prk-Latn-MM");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PSE_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("pse-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PT =
      new DigitalInkRecognitionModelIdentifier("pt");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PT_002 =
      new DigitalInkRecognitionModelIdentifier("pt-002");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PT_BR =
      new DigitalInkRecognitionModelIdentifier("pt-BR");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier PT_PT =
      new DigitalInkRecognitionModelIdentifier("pt-PT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier QUC_LATN =
      new DigitalInkRecognitionModelIdentifier("quc-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier QU_PE =
      new DigitalInkRecognitionModelIdentifier("qu-PE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier RCF_LATN_RE =
      new DigitalInkRecognitionModelIdentifier("rcf-Latn-RE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier RKT_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("rkt-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier RM_CH =
      new DigitalInkRecognitionModelIdentifier("rm-CH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier RN_BI =
      new DigitalInkRecognitionModelIdentifier("rn-BI");

  /**
   * This is the only constant whose tag begins with "ro-". Exact lookup of a plain "ro" therefore
   * returns null, while fromLanguageTag can still reach this identifier through the shared
   * language key.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier RO_RO =
      new DigitalInkRecognitionModelIdentifier("ro-RO");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier RU =
      new DigitalInkRecognitionModelIdentifier("ru");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier RWR_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("rwr-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SAT_DEVA =
      new DigitalInkRecognitionModelIdentifier("sat-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SAT_LATN =
      new DigitalInkRecognitionModelIdentifier("sat-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SA_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("sa-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SA_LATN =
      new DigitalInkRecognitionModelIdentifier("sa-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SCK_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("sck-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SCO_LATN_GB =
      new DigitalInkRecognitionModelIdentifier("sco-Latn-GB");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SC_LATN_IT =
      new DigitalInkRecognitionModelIdentifier("sc-Latn-IT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SDC_LATN_IT =
      new DigitalInkRecognitionModelIdentifier("sdc-Latn-IT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SD_DEVA =
      new DigitalInkRecognitionModelIdentifier("sd-Deva");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SD_LATN =
      new DigitalInkRecognitionModelIdentifier("sd-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SGC_LATN_KE =
      new DigitalInkRecognitionModelIdentifier("sgc-Latn-KE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SGJ_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("sgj-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SGS_LATN_LT =
      new DigitalInkRecognitionModelIdentifier("sgs-Latn-LT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SG_CF =
      new DigitalInkRecognitionModelIdentifier("sg-CF");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SI =
      new DigitalInkRecognitionModelIdentifier("si");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SK =
      new DigitalInkRecognitionModelIdentifier("sk");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SKG_LATN_MG =
      new DigitalInkRecognitionModelIdentifier("skg-Latn-MG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SL =
      new DigitalInkRecognitionModelIdentifier("sl");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SM =
      new DigitalInkRecognitionModelIdentifier("sm");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SN_LATN =
      new DigitalInkRecognitionModelIdentifier("sn-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SO =
      new DigitalInkRecognitionModelIdentifier("so");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SQ =
      new DigitalInkRecognitionModelIdentifier("sq");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SR_CYRL =
      new DigitalInkRecognitionModelIdentifier("sr-Cyrl");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SR_LATN_RS =
      new DigitalInkRecognitionModelIdentifier("sr-Latn-RS");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SS_SZ =
      new DigitalInkRecognitionModelIdentifier("ss-SZ");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier STV_LATN =
      new DigitalInkRecognitionModelIdentifier("stv-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SUK_LATN_TZ =
      new DigitalInkRecognitionModelIdentifier("suk-Latn-TZ");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SU_LATN =
      new DigitalInkRecognitionModelIdentifier("su-Latn");

  /**
   * There is no bare "sv" constant, so requests resolved through the language key choose only
   * between SV_FI and SV_SE, by score.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SV_FI =
      new DigitalInkRecognitionModelIdentifier("sv-FI");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SV_SE =
      new DigitalInkRecognitionModelIdentifier("sv-SE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SW =
      new DigitalInkRecognitionModelIdentifier("sw");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SWV_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("swv-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SXU_LATN_DE =
      new DigitalInkRecognitionModelIdentifier("sxu-Latn-DE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier SYL_LATN =
      new DigitalInkRecognitionModelIdentifier("syl-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TA =
      new DigitalInkRecognitionModelIdentifier("ta");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TA_LATN =
      new DigitalInkRecognitionModelIdentifier("ta-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TDX_LATN_MG =
      new DigitalInkRecognitionModelIdentifier("tdx-Latn-MG");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TE =
      new DigitalInkRecognitionModelIdentifier("te");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TET_LATN_TL =
      new DigitalInkRecognitionModelIdentifier("tet-Latn-TL");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TE_LATN =
      new DigitalInkRecognitionModelIdentifier("te-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TG_CYRL =
      new DigitalInkRecognitionModelIdentifier("tg-Cyrl");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TH =
      new DigitalInkRecognitionModelIdentifier("th");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TI =
      new DigitalInkRecognitionModelIdentifier("ti");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TK_LATN =
      new DigitalInkRecognitionModelIdentifier("tk-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TN_BW =
      new DigitalInkRecognitionModelIdentifier("tn-BW");

  /**
   * A bare three-letter tag. Like the two-letter bare tags, it is filed in languageIndex and
   * scriptIndex whatever its parse yields, and in regionIndex only for a non-null region.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TPI =
      new DigitalInkRecognitionModelIdentifier("tpi");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TRF_LATN_TT =
      new DigitalInkRecognitionModelIdentifier("trf-Latn-TT");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TRP_LATN =
      new DigitalInkRecognitionModelIdentifier("trp-Latn");

  /**
   * This is the only constant whose tag begins with "tr-"; the other constants starting with "tr"
   * have longer language parts and therefore separate tag strings.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TR_TR =
      new DigitalInkRecognitionModelIdentifier("tr-TR");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TS =
      new DigitalInkRecognitionModelIdentifier("ts");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TSG_LATN_PH =
      new DigitalInkRecognitionModelIdentifier("tsg-Latn-PH");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TUM_LATN_MW =
      new DigitalInkRecognitionModelIdentifier("tum-Latn-MW");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TUV_LATN_KE =
      new DigitalInkRecognitionModelIdentifier("tuv-Latn-KE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier TWD_LATN_NL =
      new DigitalInkRecognitionModelIdentifier("twd-Latn-NL");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier UK =
      new DigitalInkRecognitionModelIdentifier("uk");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier UNR_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("unr-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier UNR_LATN =
      new DigitalInkRecognitionModelIdentifier("unr-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier UR =
      new DigitalInkRecognitionModelIdentifier("ur");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier UR_LATN =
      new DigitalInkRecognitionModelIdentifier("ur-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier UR_PK =
      new DigitalInkRecognitionModelIdentifier("ur-PK");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier UZ_LATN =
      new DigitalInkRecognitionModelIdentifier("uz-Latn");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier VEL_LATN_NL =
      new DigitalInkRecognitionModelIdentifier("vel-Latn-NL");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier VEP_LATN_RU =
      new DigitalInkRecognitionModelIdentifier("vep-Latn-RU");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier VI =
      new DigitalInkRecognitionModelIdentifier("vi");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier VKT_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("vkt-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier WA_LATN_BE =
      new DigitalInkRecognitionModelIdentifier("wa-Latn-BE");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier WBR_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("wbr-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier WRY_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("wry-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier XH =
      new DigitalInkRecognitionModelIdentifier("xh");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier XMM_LATN_ID =
      new DigitalInkRecognitionModelIdentifier("xmm-Latn-ID");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier XNR_DEVA_IN =
      new DigitalInkRecognitionModelIdentifier("xnr-Deva-IN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier YMM_LATN_SO =
      new DigitalInkRecognitionModelIdentifier("ymm-Latn-SO");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ZA_LATN_CN =
      new DigitalInkRecognitionModelIdentifier("za-Latn-CN");

  /**
   * ZH_HANI's tag string has no region part, while the three constants after it add one. All four
   * carry the same script part in their strings, so they share a scriptIndex group if zzl.zze
   * extracts the same value from each.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ZH_HANI =
      new DigitalInkRecognitionModelIdentifier("zh-Hani");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ZH_HANI_CN =
      new DigitalInkRecognitionModelIdentifier("zh-Hani-CN");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ZH_HANI_HK =
      new DigitalInkRecognitionModelIdentifier("zh-Hani-HK");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ZH_HANI_TW =
      new DigitalInkRecognitionModelIdentifier("zh-Hani-TW");

  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ZU =
      new DigitalInkRecognitionModelIdentifier("zu");

  /**
   * Last constant. Once its initializer finishes, every registry is complete, and the lookup
   * methods see a fixed set from then on.
   */
  @RecentlyNonNull
  public static final DigitalInkRecognitionModelIdentifier ZYJ_LATN_CN =
      new DigitalInkRecognitionModelIdentifier("zyj-Latn-CN");

  /**
   * Tag string exactly as passed to the constructor. It is this identifier's key in
   * identifiersByLanguageTag, and getLanguageTag returns it unchanged.
   */
  private final String languageTag;

  /**
   * True only for the constants built through the two-argument constructor with true. It takes
   * part in equals and hashCode.
   */
  private final boolean special;

  /**
   * Parse of languageTag, made once in the constructor. The subtag getters, the index keys and the
   * scoring in fromLanguageTag all read this stored parse instead of parsing the string again.
   */
  private final zzl parsedTag;

  /**
   * Returns the values view of the exact-tag HashMap. Iteration order follows the map's hash
   * layout and is not guaranteed to follow declaration order. Registration happens only during
   * class initialization, so the contents seen here no longer grow afterward.
   */
  @NonNull
  public static Iterable<DigitalInkRecognitionModelIdentifier> allModelIdentifiers() {
    return identifiersByLanguageTag.values();
  }

  /**
   * Looks up languageIndex with the given string exactly as passed, with no parsing or case
   * folding here. To match, the argument must equal a value zzl.zzb produced for some identifier.
   * The returned collection comes straight from zzaix.zzb.
   */
  @NonNull
  public static Collection<DigitalInkRecognitionModelIdentifier> forLanguageSubtag(
      @RecentlyNonNull String languageSubtag) {
    return languageIndex.zzb(languageSubtag);
  }

  @NonNull
  public static Collection<DigitalInkRecognitionModelIdentifier> forRegionSubtag(
      @RecentlyNonNull String regionSubtag) {
    // Collects into a new HashSet so that an instance reached by the exact key and by one or more
    // related keys appears only once in the result.
    Set<DigitalInkRecognitionModelIdentifier> out = new HashSet<>();
    // Adds the identifiers filed under the requested string exactly as given.
    out.addAll(regionIndex.zzb(regionSubtag));
    // Then walks every region key in the index, a linear pass over all keys on each call, and adds
    // the group of any key that zzm.zze relates to the request.
    for (String region : regionIndex.zzt()) {
      // Testing both argument orders makes the match independent of which side is the index key
      // and which is the caller's string.
      if (zzm.zze(region, regionSubtag)
          || zzm.zze(regionSubtag, region)) {
        // Adds the whole group under the related key. An instance already added through the exact
        // key stays single because the set holds each element only once.
        out.addAll(regionIndex.zzb(region));
      }
    }
    // The result is the HashSet built above, so it is never null and belongs to the caller.
    return out;
  }

  @NonNull
  public static Collection<DigitalInkRecognitionModelIdentifier> forScriptSubtag(
      @RecentlyNonNull String scriptSubtag) {
    // Unlike the region lookup, this one tries only the exact key first and uses a fallback only
    // when that gives nothing.
    Collection<DigitalInkRecognitionModelIdentifier> out = scriptIndex.zzb(scriptSubtag);
    // isEmpty is the trigger, so an exact key with at least one identifier prevents the fallback
    // entirely.
    if (out.isEmpty()) {
      // zzm.zza supplies an alternative key for the requested script, or null; on null, the empty
      // first result stands.
      String fallbackScriptSubtag = zzm.zza(scriptSubtag);
      if (fallbackScriptSubtag != null) {
        // The fallback result replaces the first one instead of being merged with it, and no
        // further fallback is tried, so the method takes at most one extra step.
        out = scriptIndex.zzb(fallbackScriptSubtag);
      }
    }
    // Returns the collection the index produced, possibly empty, without copying it into a new set
    // as forRegionSubtag does.
    return out;
  }

  /**
   * Returns the registered identifier whose parsed tag best matches the request, or null when none
   * scores above zero. For example, if the request's language key finds candidates scoring 2, 5
   * and 5 in iteration order, the first 5 wins, because only a strictly higher score replaces the
   * current best.
   */
  @RecentlyNullable
  public static DigitalInkRecognitionModelIdentifier fromLanguageTag(
      @RecentlyNonNull String languageTag) throws MlKitException {
    // Parsing the request can throw MlKitException, which propagates to the caller unchanged. The
    // constants were parsed with the same null second argument, so the request and the candidates
    // are comparable parses.
    zzl requestedLanguageTag = new zzl(languageTag, null);
    // Stays null unless some candidate beats bestScore.
    DigitalInkRecognitionModelIdentifier out = null;
    // Starting at zero means a candidate must score at least one to be chosen. Scores of zero or
    // below never select anything.
    int bestScore = 0;
    // First pass considers only identifiers filed under the request's own zzl.zzb key. A tag whose
    // language part matches no constant's key finds nothing here.
    for (DigitalInkRecognitionModelIdentifier modelId :
        languageIndex.zzb(zzl.zzb(requestedLanguageTag))) {
      // Uses the parse stored at construction, so scoring a candidate needs no new parse.
      zzl candidateLanguageTag = modelId.parsedTag;
      // zzl.zza compares the parsed request with the candidate's stored parse, with the request as
      // the first argument in every call.
      int score = zzl.zza(requestedLanguageTag, candidateLanguageTag);
      // Strict comparison keeps the earliest of several equal scores, so ties depend on the
      // iteration order of the languageIndex group.
      if (score > bestScore) {
        bestScore = score;
        out = modelId;
      }
    }
    // The second pass runs only when the first chose nothing and the request yields a non-null
    // zzl.zzc key. bestScore is still zero here, because it rises only when out is set.
    if (out == null && zzl.zzc(requestedLanguageTag) != null) {
      // Runs the same scoring loop over the group under the alternative key. Candidates are still
      // compared with the original parsed request, not with a rebuilt one.
      for (DigitalInkRecognitionModelIdentifier modelId :
          languageIndex.zzb(zzl.zzc(requestedLanguageTag))) {
        zzl candidateLanguageTag = modelId.parsedTag;
        int score = zzl.zza(requestedLanguageTag, candidateLanguageTag);
        if (score > bestScore) {
          bestScore = score;
          out = modelId;
        }
      }
    }
    // Null when neither pass found a candidate scoring above zero, including when the language key
    // matches no group.
    return out;
  }

  /**
   * Matches the tag strings the constants were built with exactly: no parsing and no scoring.
   * HashMap compares String keys with equals, so there is no case folding and a differently
   * capitalised tag returns null.
   */
  @RecentlyNullable
  public static DigitalInkRecognitionModelIdentifier forExactLanguageTag(
      @RecentlyNonNull String languageTag) {
    // A string that is not one of the constants' tags returns null here. HashMap also accepts a
    // null argument in containsKey and simply reports false.
    if (!identifiersByLanguageTag.containsKey(languageTag)) {
      return null;
    }
    return identifiersByLanguageTag.get(languageTag);
  }

  /**
   * Returns the constructor's string unchanged, not a form rebuilt from the parse.
   */
  @NonNull
  public String getLanguageTag() {
    return languageTag;
  }

  /**
   * Reads the value from the stored parse; it is the same key this identifier is filed under in
   * languageIndex.
   */
  @NonNull
  public String getLanguageSubtag() {
    return zzl.zzb(parsedTag);
  }

  /**
   * May be null, per its annotation. It is the value under which the constructor filed this
   * identifier in scriptIndex.
   */
  @RecentlyNullable
  public String getScriptSubtag() {
    return zzl.zze(parsedTag);
  }

  /**
   * Null when the parse yields no region, and in exactly that case the constructor left this
   * identifier out of regionIndex.
   */
  @RecentlyNullable
  public String getRegionSubtag() {
    return zzl.zzd(parsedTag);
  }

  /**
   * Equality requires the same special flag, the same tag string and equal parses. The null,
   * identity and type checks come first as early exits.
   */
  @Override
  public boolean equals(@Nullable Object o) {
    // Null never equals an identifier.
    if (o == null) {
      return false;
    }
    if (this == o) {
      return true;
    }
    if (!(o instanceof DigitalInkRecognitionModelIdentifier)) {
      return false;
    }
    DigitalInkRecognitionModelIdentifier that = (DigitalInkRecognitionModelIdentifier) o;
    // The flag is checked first, so a special and an ordinary identifier never compare equal even
    // if everything else matches.
    if (special != that.special) {
      return false;
    }
    // Objects.equal handles null on either side, so this comparison cannot throw.
    if (!Objects.equal(languageTag, that.languageTag)) {
      return false;
    }
    if (!Objects.equal(parsedTag, that.parsedTag)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(super.hashCode(), languageTag, parsedTag, special);
  }

  /**
   * Used by every ordinary constant. It delegates so that parsing and registration happen in one
   * constructor.
   */
  private DigitalInkRecognitionModelIdentifier(@RecentlyNonNull String languageTag) {
    this(languageTag, false);
  }

  /**
   * Sets the two plain fields, then parses, then registers. Registering last means an identifier
   * whose tag fails to parse never reaches any map or index, and each index sees a fully set
   * instance.
   */
  private DigitalInkRecognitionModelIdentifier(@RecentlyNonNull String languageTag, boolean special) {
    this.special = special;
    this.languageTag = languageTag;
    // Parses the tag the same way fromLanguageTag parses its request, with null as the second
    // argument.
    try {
      parsedTag = new zzl(languageTag, null);
    } catch (MlKitException e) {
      // A static field initializer cannot throw a checked exception, so the MlKitException is
      // turned into an Error. Because InternalError is already an Error, class initialization
      // rethrows it as is instead of wrapping it, the class is left unusable, and later access
      // fails with NoClassDefFoundError.
      InternalError err;
      // The capacity 50 is the length of the fixed text: 48 characters before the tag plus the two
      // closing ones. For the tag "en" the message is 52 characters and fits without the builder
      // growing.
      err =
          new InternalError(
              new StringBuilder(
                      /* capacity= */ 50 + languageTag.length())
                  .append("Constant initialization failed for languageTag '")
                  .append(languageTag)
                  .append("'.")
                  .toString());
      // initCause keeps the parse failure as the cause, so its stack trace is reported under the
      // Error.
      err.initCause(e);
      throw err;
    }
    // HashMap.put replaces any earlier entry for the same string. If two constants shared a tag,
    // the later one would be the one found by exact lookup and listed by allModelIdentifiers,
    // while both would remain in the subtag indices.
    identifiersByLanguageTag.put(languageTag, this);
    // Every identifier goes into languageIndex, special ones included, which is how
    // fromLanguageTag and forLanguageSubtag find candidates.
    languageIndex.zzs(zzl.zzb(parsedTag), this);
    // Every identifier is filed in scriptIndex, whatever zzl.zze returns for its parse.
    scriptIndex.zzs(zzl.zze(parsedTag), this);
    // Tags without a region are left out of regionIndex, so forRegionSubtag's key scan never sees
    // them.
    if (zzl.zzd(parsedTag) != null) {
      regionIndex.zzs(zzl.zzd(parsedTag), this);
    }
  }

  /**
   * Reports the flag fixed at construction. It is true only for the constants built with the
   * two-argument constructor and true.
   */
  public final boolean isSpecial() {
    return special;
  }
}
