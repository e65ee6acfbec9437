/*
 * Turns a JSON object of per-category shop rating entries into display models. Each entry is
 * looked up by a category key such as "ctime" or "rating_star" and is expected to hold rank,
 * rank_average, rank_position and count_valid. The constructor loads six label arrays and one
 * color array from resources, and these are indexed by a 0..4 position derived from rank.
 * createRank builds a ShopRank from the raw numbers, a fixed Vietnamese title and a 1..5 level
 * taken from the same rank bands. Missing or malformed entries give zeros instead of exceptions.
 */
package com.jalrinex.shopee.helper.review;

import android.content.Context;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ReviewShop;
import com.jalrinex.shopee.model.ShopRank;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewShopText {

    Context mContext;

    /**
     * These empty placeholders last only until initReviewLabel replaces them in the constructor;
     * getPosition returns up to 4, so each loaded array needs at least five entries.
     */
    private String[] cTimeLabel = new String[0];
    private String[] ratingStarLabel = new String[0];
    private String[] preparationTimeLabel = new String[0];
    private String[] responseTimeLabel = new String[0];
    private String[] cancellationRateLabel = new String[0];
    private String[] responseRateLabel = new String[0];
    /**
     * One color per rank band, indexed the same way as the label arrays.
     */
    private String[] colorFill = new String[0];

    public ReviewShopText(Context mContext) {
        this.mContext = mContext;
        initReviewLabel();
    }

    /**
     * An unknown label_type gets an empty title; the numeric fields still come from whatever entry
     * that key names, or are zero when it is absent.
     */
    public ShopRank createRank(JSONObject jsonReview, String label_type ){
        String label;
        if(label_type.equals("cancellation_rate")){
            label = "Ít hủy đơn";}
        else if(label_type.equals("ctime")){
            label = "Thâm niên";}
        else if(label_type.equals("preparation_time")){
            label = "Thời gian chuẩn bị hàng";}
        else if(label_type.equals("rating_star")){
            label = "Xếp hạng Shopee";}
        else if(label_type.equals("response_rate")){
            label = "Tỉ lệ phản hồi";}
        else if(label_type.equals("response_time")){
            label = "Tốc độ phản hồi";}
        else {label="";}
        ShopRank sRank = new ShopRank();

        // Each getter reads and parses the same entry again, and each falls back to zero on
        // JSONException.
        sRank.setRank(getRank(jsonReview,label_type));
        sRank.setCount_valid(getCountValid(jsonReview,label_type));
        sRank.setRank_average(getRankAverage(jsonReview,label_type));
        sRank.setRank_position(getRankPosition(jsonReview,label_type));
        sRank.setLabel(label);
        sRank.setRankLevel(getLevel(jsonReview,label_type));

        return sRank;

    }
    /**
     * An unrecognised label_type uses the ctime labels, because reviewLabel starts as cTimeLabel.
     */
    public ReviewShop create(JSONObject jsonReview, String label_type ){
        String[] reviewLabel = cTimeLabel;
        if(label_type.equals("cancellation_rate")){
            reviewLabel = cancellationRateLabel;}
        else if(label_type.equals("ctime")){
            reviewLabel = cTimeLabel;}
        else if(label_type.equals("preparation_time")){
            reviewLabel = preparationTimeLabel;}
        else if(label_type.equals("rating_star")){
            reviewLabel = ratingStarLabel;}
        else if(label_type.equals("response_rate")){
            reviewLabel = responseRateLabel;}
        else if(label_type.equals("response_time")){
            reviewLabel = responseTimeLabel;}
        ReviewShop rShop = new ReviewShop();

        rShop.setLabel(getReviewLabel(jsonReview,label_type, reviewLabel));
        rShop.setColorLabel(getColorLabel(jsonReview,label_type));
        rShop.setRanking(getRank(jsonReview,label_type));

        return rShop;

    }

    private void initReviewLabel(){
        cTimeLabel = mContext.getResources().getStringArray(R.array.ctime);
        ratingStarLabel = mContext.getResources().getStringArray(R.array.rating_star);
        preparationTimeLabel = mContext.getResources().getStringArray(R.array.preparation_time);
        responseTimeLabel = mContext.getResources().getStringArray(R.array.response_Time);
        cancellationRateLabel = mContext.getResources().getStringArray(R.array.cancellation_rate);
        responseRateLabel = mContext.getResources().getStringArray(R.array.response_rate);
        colorFill = mContext.getResources().getStringArray(R.array.color_fill);
    }

    private String getReviewLabel(JSONObject jsonReview, String label_type, String[] reviewLabel){
        // Example: rank 3.8 falls in the (3.5, 4.0] band, which gives position 2, so the third
        // entry of reviewLabel is returned.
        int reviewLevel = getPosition(getRank(jsonReview,label_type));
        return reviewLabel[reviewLevel];
    }

    public String getColorLabel(JSONObject jsonReview, String label_type){
        int reviewLevel = getPosition(getRank(jsonReview,label_type));
        return colorFill[reviewLevel];
    }
    /**
     * Reads the entry as text and parses that text again as an object, so the entry may be stored
     * as a JSON-encoded string. A missing key, unparsable text or a missing "rank" is caught and
     * leaves 0.0.
     */
    public Double getRank(JSONObject jsonReview, String label_type){
        Double rank = 0.0;
        try {
            String reviewString = jsonReview.getString(label_type);
            JSONObject mJsonObject = new JSONObject(reviewString);
            rank = mJsonObject.getDouble("rank");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  rank;
    }
    public Double getRankAverage(JSONObject jsonReview, String label_type){
        Double rank_average = 0.0;
        try {
            String reviewString = jsonReview.getString(label_type);
            JSONObject mJsonObject = new JSONObject(reviewString);
            rank_average = mJsonObject.getDouble("rank_average");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  rank_average;
    }
    public int getRankPosition(JSONObject jsonReview, String label_type){
        int rank_position = 0;
        try {
            String reviewString = jsonReview.getString(label_type);
            JSONObject mJsonObject = new JSONObject(reviewString);
            rank_position = mJsonObject.getInt("rank_position");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  rank_position;
    }
    public int getCountValid(JSONObject jsonReview, String label_type){
        int count_valid = 0;
        try {
            String reviewString = jsonReview.getString(label_type);
            JSONObject mJsonObject = new JSONObject(reviewString);
            count_valid = mJsonObject.getInt("count_valid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  count_valid;
    }
    /**
     * For the same rank, the level is always the label and color position plus one, so the level
     * stays aligned with the label and color shown.
     */
    public int getLevel(JSONObject jsonReview, String label_type){
        return getRankLevel(getRank(jsonReview, label_type));
    }
    // Maps a rank (0..5) to a level 1..5
    private  int getRankLevel(Double rank){
        // Ranks of 0 or below, ranks above 5, and the 0.0 fallback from getRank all keep the
        // default level 1. Each band includes its upper bound: 4.0 gives level 3, and 4.01 gives
        // level 4.
        int level =1;
        if(rank> 0 && rank <=2.5){
            level = 1;
        }
        else if (rank> 2.5 && rank <=3.5){
            level = 2;
        }
        else if (rank> 3.5 && rank <=4.0){
            level = 3;
        }
        else if(rank> 4.0 && rank <=4.5){
            level = 4;
        }
        else if(rank> 4.5 && rank <=5){
            level = 5;
        }
        return level;
    }
    // Maps a rank (0..5) to an index 0..4 into the label and color arrays
    private int getPosition(Double rank){
        // Uses the same bands as getRankLevel, each one lower by one; out-of-range ranks keep
        // index 0, so missing data shows the lowest label and color.
        int reviewLabelPosition = 0;
        if(rank> 0 && rank <=2.5){
            reviewLabelPosition = 0;
        }
        else if (rank> 2.5 && rank <=3.5){
            reviewLabelPosition = 1;
        }
        else if (rank> 3.5 && rank <=4.0){
            reviewLabelPosition = 2;
        }
        else if(rank> 4.0 && rank <=4.5){
            reviewLabelPosition = 3;
        }
        else if(rank> 4.5 && rank <=5){
            reviewLabelPosition = 4;
        }
        return reviewLabelPosition;
    }
}
