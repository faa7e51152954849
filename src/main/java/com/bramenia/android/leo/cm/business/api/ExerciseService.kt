/*
 * Declares the Retrofit contract for the exercise backend: each method is a suspend call that
 * turns its path, query, form-field or body parameters into one HTTP request and returns the
 * decoded reply. Most exercise kinds share a three-step shape: a form POST asks for questions, a
 * PUT sends the same object type back under its exerciseId, and a GET reads the stored result by
 * that id. History lists are paged with a cursorTime and limit pair. Challenge calls create, load,
 * join, start, preview, extend and end a challenge, most returning ExerciseChallengeVO. Exactly
 * two image calls carry GsonConverter; all others carry MoshiConverter, with ExerciseVOJsonAdapter
 * named on those returning exercise, batch or challenge objects.
 */
package com.bramenia.android.leo.cm.business.api

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.ExerciseVOJsonAdapter
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExample
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExerciseVO
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeHistoryPage
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseDaysVO
import com.bramenia.android.leo.cm.business.exercise.history.model.VerticalHistoryPage
import com.bramenia.android.leo.cm.business.exercise.history.model.VerticalHistorySummary
import com.bramenia.android.leo.cm.business.exercise.hundred.history.ExerciseHistoryPage
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredHistorySummaryVO
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredHistoryVO
import com.bramenia.android.leo.cm.business.exercise.hundred.home.HundredTablesHomePageVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredOssBody
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableStrokeBody
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseVO
import com.bramenia.android.leo.cm.business.exercise.repo.MissionExerciseVO
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalExerciseCards
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalUnitKnowledge
import com.bramenia.android.leo.cm.business.exercise.vip.model.UnitListVO
import com.bramenia.android.leo.cm.business.exercise.vip.model.VipGradeVO
import com.bramenia.android.leo.cm.business.exercise.vip.model.VipNextMission
import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO
import com.bramenia.cm.network.annotations.GsonConverter
import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation from these annotations at runtime, so the paths and the wire
 * names in the parameter annotations are the whole request contract.
 */
interface ExerciseService {

    /**
     * Reads the unit cards under home/math/units for one exerciseType.
     */
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/home/math/units")
    suspend fun getVerticalCardList(@Query("exerciseType") exerciseType: Int): VerticalExerciseCards

    /**
     * Single-argument overload: a call with one Long resolves here and issues a GET for knowledge
     * details, not the POST of the same name below.
     */
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/home/math/knowledge")
    suspend fun getVerticalUnitKnowledge(@Query("id") id: Long): VerticalUnitKnowledge

    /**
     * Four-argument overload posts to exercise/math with the same fields as getOralExerciseVO;
     * only the declared return type differs, so the reply is decoded into VerticalExerciseVO here.
     */
    @NotNullAndValid
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @FormUrlEncoded
    @POST("/leo-cm-exercise/android/exercise/math")
    suspend fun getVerticalUnitKnowledge(
        @Field("id") id: Long,
        @Field("limit") limit: Int,
        @Field("trialExercise") trialExercise: Boolean,
        @Field("type") type: Int
    ): VerticalExerciseVO

    /**
     * The exerciseId goes in the path and the object in the body as separate arguments, and
     * nothing here checks that they match.
     */
    @NotNullAndValid
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @PUT("/leo-cm-exercise/android/exercise/column/{exerciseId}")
    suspend fun uploadVerticalResult(
        @Path("exerciseId") exerciseId: Long,
        @Body body: VerticalExerciseVO
    ): VerticalExerciseVO

    /**
     * Reads a stored column result, taking exerciseId as a query parameter rather than a path
     * segment.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/exercise/column/result")
    suspend fun getVerticalResult(@Query("exerciseId") exerciseId: Long): VerticalExerciseVO

    /**
     * Same endpoint and form fields as the four-argument getVerticalUnitKnowledge, decoded as
     * OralExerciseVO.
     */
    @NotNullAndValid
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @FormUrlEncoded
    @POST("/leo-cm-exercise/android/exercise/math")
    suspend fun getOralExerciseVO(
        @Field("id") id: Long,
        @Field("limit") limit: Int,
        @Field("trialExercise") trialExercise: Boolean,
        @Field("type") type: Int
    ): OralExerciseVO

    /**
     * Retrofit decodes the reply into a new OralExerciseVO; the body object passed in is not
     * updated.
     */
    @NotNullAndValid
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @PUT("/leo-cm-exercise/android/exercise/oral/{exerciseId}")
    suspend fun uploadOralResult(
        @Path("exerciseId") exerciseId: Long,
        @Body body: OralExerciseVO
    ): OralExerciseVO

    /**
     * Oral results come from exercise/result, with no type segment, unlike the column and
     * hundred_tables result paths.
     */
    @NotNullAndValid
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @GET("/leo-cm-exercise/android/exercise/result")
    suspend fun getOralResult(@Query("exerciseId") exerciseId: Long): OralExerciseVO

    //百以内口算
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/home/hundred_tables/units")
    suspend fun getHundredHomePage(@Query("exerciseType") type: Int): HundredTablesHomePageVO

    /**
     * Shares its path and queries with getHistoryColumn and differs only in the decoded page type;
     * the caller pages by passing cursorTime and limit.
     */
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/history")
    suspend fun getHundredHistoryPage(
        @Query("knowledgeId") knowledgeId: Long,
        @Query("exerciseType") exerciseType: Int,
        @Query("limit") limit: Int,
        @Query("cursorTime") cursorTime: Long
    ): ExerciseHistoryPage<HundredHistoryVO>

    /**
     * Same history/summary path and queries as getHistorySummary, decoded as
     * HundredHistorySummaryVO instead.
     */
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/history/summary")
    suspend fun getHundredHistorySummary(
        @Query("knowledgeId") knowledgeId: Long,
        @Query("exerciseType") exerciseType: Int
    ): HundredHistorySummaryVO

    /**
     * Sends no limit field, unlike the math exercise posts; the Boolean trialExercise goes out as
     * the text true or false.
     */
    @NotNullAndValid
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @FormUrlEncoded
    @POST("/leo-cm-exercise/android/exercise/hundred_tables")
    suspend fun getHundredTableExercise(
        @Field("id") id: Long,
        @Field("type") type: Int,
        @Field("trialExercise") trialExercise: Boolean,
    ): HundredTableExerciseVO

    /**
     * Reads a hundred-table result by exerciseId as a query, mirroring getVerticalResult.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/exercise/hundred_tables/result")
    suspend fun getHundredResult(@Query("exerciseId") exerciseId: Long): HundredTableExerciseVO

    /**
     * The Kotlin names differ from the wire names: knowledgeId is sent as id and exerciseType as
     * type.
     */
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/exercise/ranking-list")
    suspend fun getKnowledgeRank(
        @Query("id") knowledgeId: Long,
        @Query("type") exerciseType: Int
    ): ExerciseRankingListVO

    /**
     * Upload counterpart of getHundredTableExercise, with exerciseId in the path.
     */
    @NotNullAndValid
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @PUT("/leo-cm-exercise/android/exercise/hundred_tables/{exerciseId}")
    suspend fun uploadHundredResult(
        @Path("exerciseId") exerciseId: Long,
        @Body body: HundredTableExerciseVO
    ): HundredTableExerciseVO

    //历史记录
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/history/summary")
    suspend fun getHistorySummary(
        @Query("knowledgeId") knowledgeId: Long,
        @Query("exerciseType") exerciseType: Int
    ): VerticalHistorySummary

    /**
     * Kotlin fills in the defaults before Retrofit sees the call, so getHistoryColumn(5, 1)
     * requests knowledgeId=5, exerciseType=1, limit=10, cursorTime=0.
     */
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/history")
    suspend fun getHistoryColumn(
        @Query("knowledgeId") knowledgeId: Long,
        @Query("exerciseType") exerciseType: Int,
        @Query("limit") limit: Int = 10,
        @Query("cursorTime") cursorTime: Long = 0
    ): VerticalHistoryPage

    //连续运算的天数
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/home/continuous_exercise/days")
    suspend fun getContinuousExerciseVO(): ContinuousExerciseDaysVO

    //vip卡片
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/home/mission/grade")
    suspend fun getVipGradeList(): VipGradeVO

    /**
     * Reads the mission units for one grade, passed as a query.
     */
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-exercise/android/home/mission")
    suspend fun getVipCardList(@Query("grade") grade: Int): UnitListVO

    /**
     * Sends id to mission/next and decodes the reply as VipNextMission.
     */
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/mission/next")
    suspend fun getNextMission(@Query("id") id: Long): VipNextMission

    /**
     * missionId goes out under the query name id.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/mission/exercise")
    suspend fun getMissionExerciseVO(@Query("id") missionId: Long): MissionExerciseVO

    /**
     * Posts the whole batch as the request body and decodes the reply into a new ExerciseBatchVO.
     */
    @NotNullAndValid
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @POST("/leo-cm-exercise/android/mission/submit/batch")
    suspend fun uploadVipResult(@Body body: ExerciseBatchVO): ExerciseBatchVO

    //以下是上传图片

    @NotNullAndValid
    @GsonConverter
    @POST("/leo-cm-gallery/android/uploads/stream")
    suspend fun uploadStroke(@Body body: HundredTableStrokeBody): String

    @NotNullAndValid
    @GsonConverter
    @GET
    suspend fun getHundredOssBody(@Url url: String): HundredOssBody

    //挑战赛相关API

    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @FormUrlEncoded
    @POST("/leo-cm-exercise/android/challenge/gen")
    suspend fun createChallengeVO(
        @Field("endTime") endTime: Long,
        @Field("id") keypointId: Long,
        @Field("rankLimit") rankLimit: Int,
        @Field("type") exerciseType: Int,
        @Field("limit") limit: Int = 10
    ): ExerciseChallengeVO

    /**
     * Loads a challenge by id from challenge/home; createChallengeVO above sends keypointId and
     * exerciseType under the form names id and type, with limit defaulting to 10.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/challenge/home")
    suspend fun getChallengeDetail(
        @Query("id") challengeId: Long
    ): ExerciseChallengeVO

    /**
     * The pinCode travels as a URL query parameter on a GET.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/challenge/enter")
    suspend fun joinChallenge(@Query("pinCode") pinCode: String): ExerciseChallengeVO

    /**
     * Returns a star-projected ExerciseVO, so callers learn the concrete exercise type only by
     * inspecting the decoded object; nickname is sent as a query.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/challenge/start")
    suspend fun getChallengeExerciseVO(
        @Query("id") challengeId: Long,
        @Query("nickname") nickname: String
    ): ExerciseVO<*>

    /**
     * The return type is nullable, so callers must handle a null result; ytkUserId is sent as a
     * String query.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/challenge/detail")
    suspend fun getChallengeResultDetail(
        @Query("challengeId") challengeId: Long,
        @Query("ytkUserId") ytkUserId: String
    ): ChallengeExerciseVO?

    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/challenge/examples")
    suspend fun getChallengeExamples(
        @Query("knowledgePointId") id: Long,
        @Query("type") type: Int
    ): ChallengeExample

    //挑战赛历史
    @MoshiConverter
    @NotNullAndValid
    @GET("/leo-cm-exercise/android/challenge/load-more")
    suspend fun getChallengeHistory(
        @Query("historyType") historyType: Int,
        @Query("cursorTime") cursorTime: Long,
        @Query("limit") limit: Int = 10
    ): ChallengeHistoryPage

    /**
     * Posts a new endTime for an existing challenge and decodes the updated challenge.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @FormUrlEncoded
    @POST("/leo-cm-exercise/android/challenge/update")
    suspend fun updateChallengeEndTime(
        @Field("id") challengeId: Long,
        @Field("endTime") endTime: Long
    ): ExerciseChallengeVO

    /**
     * Sends only the id field and decodes the challenge returned in reply.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @FormUrlEncoded
    @POST("/leo-cm-exercise/android/challenge/end")
    suspend fun endChallenge(
        @Field("id") challengeId: Long
    ): ExerciseChallengeVO

    /**
     * Retrofit sends a RequestBody unchanged, so the caller builds and encodes it; only the reply
     * passes through the converter.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @PUT("/leo-cm-exercise/android/challenge/column/{exerciseId}")
    suspend fun uploadChallengeExerciseResult(
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): ExerciseChallengeVO

    /**
     * Unlike the other challenge form posts, the id goes out as challengeId, and the reply is a
     * star-projected ExerciseVO.
     */
    @MoshiConverter(ExerciseVOJsonAdapter::class)
    @NotNullAndValid
    @FormUrlEncoded
    @POST("/leo-cm-exercise/android/challenge/preview")
    suspend fun previewChallenge(@Field("challengeId") challengeId: Long): ExerciseVO<*>
}
