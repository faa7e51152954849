/*
 * Result object for one evaluation query, used as a grid cell with span size 1. It holds the score
 * counts, image references, evaluated items and flags that decide popups, banners and
 * celebrations. String getters return an empty string in place of null. The item list is passed
 * through ListUtils.filterValid on each read. The object reports itself valid only when it has a
 * non-empty query id. The icon size for items depends on the total count, so initItemsIconSize
 * should run after totalCount is set.
 */
package com.vallenix.android.leo.imgsearch.sdk.data;

import com.vallenix.android.leo.commonview.data.IGridLayout;
import com.vallenix.android.leo.imgsearch.sdk.logic.RedressPoint;
import com.bramenia.android.vgo.data.BaseData;

import app.datetime.DateUtils;
import util.ClipNumberFormat;
import util.CollectionUtils;
import util.StringUtils;

import util.validity.ListUtils;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class OralEvaluateResultVO extends BaseData implements IGridLayout {

    /**
     * Values stored in the status field.
     */
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_SUCCESS = 1;

    public static final int TYPE_SHOW_SEARCH_BUTTON = 1;
    public static final int TYPE_SHOW_SEARCH_DIALOG = 2;
    public static final int TYPE_SHOW_UNDONE_DIALOG = 3;

    public static final int TITLE_BANNER_VISIBLE = 1; // 1 展示
    public static final int TITLE_BANNER_INVISIBLE = 0; // 0 不展示

    /**
     * Picks the icon size from the total count, converted through ClipNumberFormat.dp. With 250
     * questions the size is dp(10); with 199 it is dp(14).
     */
    public int getIconSize() {
        if (totalCount >= 200) {
            return ClipNumberFormat.dp(10);
        } else {
            return ClipNumberFormat.dp(14);
        }
    }

    /**
     * Works out the size once and writes it into each item. getItems is called twice here, so the
     * list is filtered twice. A null or empty list leaves nothing to update.
     */
    public void initItemsIconSize() {
        int iconSize = getIconSize();
        if (!CollectionUtils.isEmpty(getItems())) {
            for (EvaluateItem<?> item : getItems()) {
                item.setIconSize(iconSize);
            }
        }
    }

    /**
     * Turns null into an empty string, so the string getters that use it never return null.
     */
    private String getNotnullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * Holds the value behind both the id and query-id accessors: setId and setQueryId write it,
     * and getId and getQueryId read it.
     */
    private String queryId;
    private String image;
    private String imageUrl;
    /**
     * Also serves as the paging cursor and as the source of the formatted date.
     */
    private long createdTime;
    private int rightCount;
    private int totalCount;
    private List<RedressPoint> imagePoints;
    private String shareTitle; // 分享题目
    private List<EvaluateItem<?>> items;
    private String historyDesc;
    private String redressOriImage;
    private String checkResTitle;
    private int popUpType;
    private CheckResultTitle checkResultTitle;
    private String customExtends;
    private int awardType;
    private int status; // 1-成功 0-失败
    private int errorBookCount;
    private int oralErrorBookFlag;
    private int titleBannerShowType; // 是否需要顶部展示标题栏
    private List<Map<String, Object>> questions; // 题目信息
    private int courseType; // 课程类型

    /**
     * A total of zero returns false even when the right count matches. For example, 10 of 10 gives
     * true and 0 of 0 gives false.
     */
    public boolean isAllCorrect() {
        return totalCount > 0 && totalCount == rightCount;
    }

    /**
     * An awardType that was never set is 0, so it also produces true.
     */
    public boolean showAllCorrectCelebrate() {
        return awardType == 1 || awardType == 0;
    }

    public int getAwardType() {
        return awardType;
    }

    public String getCheckResTitle() {
        return getNotnullString(checkResTitle);
    }

    public CheckResultTitle getCheckResultTitle() {
        return checkResultTitle;
    }

    public int getCourseType() {
        return courseType;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    @Nullable
    public Long getCursor() {
        return createdTime;
    }

    public String getCustomExtends() {
        return customExtends;
    }

    public String getDate() {
        return DateUtils.formatTimestamp(createdTime);
    }

    public int getErrorBookCount() {
        return errorBookCount;
    }

    public String getHistoryDesc() {
        return getNotnullString(historyDesc);
    }

    public String getId() {
        return queryId;
    }

    public String getImageId() {
        return getNotnullString(image);
    }

    public List<RedressPoint> getImagePoints() {
        return imagePoints;
    }

    public String getImageUrl() {
        return getNotnullString(imageUrl);
    }

    /**
     * Returns the list after ListUtils.filterValid, not the raw list that setItems stored.
     */
    public List<EvaluateItem<?>> getItems() {
        return ListUtils.filterValid(items);
    }

    public int getPopUpType() {
        return popUpType;
    }

    public String getQueryId() {
        return queryId;
    }

    public List<Map<String, Object>> getQuestions() {
        return questions;
    }

    /**
     * The accessor name differs from the field, redressOriImage.
     */
    public String getRedressOriImageUri() {
        return redressOriImage;
    }

    public int getRightCount() {
        return rightCount;
    }

    public String getShareTitle() {
        return getNotnullString(shareTitle);
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    public int getStatus() {
        return status;
    }

    public int getTitleBannerShowType() {
        return titleBannerShowType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Derived with no clamping: a total of 10 with 7 right gives 3. A right count larger than the
     * total gives a negative number.
     */
    public int getWrongCount() {
        return totalCount - rightCount;
    }

    /**
     * Only a flag of exactly 1 counts as having errors.
     */
    public boolean hasOralErrors() {
        return oralErrorBookFlag == 1;
    }

    @Override
    public boolean isValid() {
        return StringUtils.isNotEmpty(queryId);
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setCheckResultTitle(CheckResultTitle checkResultTitle) {
        this.checkResultTitle = checkResultTitle;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setCustomExtends(String customExtends) {
        this.customExtends = customExtends;
    }

    public void setHistoryDesc(String historyDesc) {
        this.historyDesc = historyDesc;
    }

    public void setId(String queryId) {
        this.queryId = queryId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePoints(List<RedressPoint> imagePoints) {
        this.imagePoints = imagePoints;
    }

    public void setItems(List<EvaluateItem<?>> items) {
        this.items = items;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public void setQuestions(List<Map<String, Object>> questions) {
        this.questions = questions;
    }

    public void setRedressOriImageUri(String redressOriImage) {
        this.redressOriImage = redressOriImage;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Icon sizes depend on this value, so call initItemsIconSize again after changing it.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
