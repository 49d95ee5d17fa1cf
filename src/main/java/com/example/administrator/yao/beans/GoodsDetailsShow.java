package com.example.administrator.yao.beans;

/**
 * 商品图片: one picture of the goods details carousel.
 */
public class GoodsDetailsShow {
    /**
     * The url of one carousel picture.
     */
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
