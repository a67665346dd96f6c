package com.elderex.toolbox.entity;

import java.util.List;

/**
 * 资产同步数据
 */
public class AssetSyncData {
    private List<AssetData> assets;

    public List<AssetData> getAssets() {
        return assets;
    }

    public void setAssets(List<AssetData> assets) {
        this.assets = assets;
    }

    /**
     * One asset as uploaded. emoji carries the image address for image assets, and note keeps the
     * "img_url:...|note" form.
     */
    public static class AssetData {
        private String title;
        private String emoji;
        private double price;
        private long buyDate;
        private boolean isActive;
        private String note;
        private long createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEmoji() {
            return emoji;
        }

        public void setEmoji(String emoji) {
            this.emoji = emoji;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public long getBuyDate() {
            return buyDate;
        }

        public void setBuyDate(long buyDate) {
            this.buyDate = buyDate;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            this.isActive = active;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
