/*
 * Serializable holder for one image string, read and written through getImg and setImg over the
 * field mImg.
 */
package vway.me.zxfamily.model.bean;

import java.io.Serializable;

public class ImgInfo implements Serializable{
    private String mImg;

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }
}
