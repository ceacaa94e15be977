/*
 * Describes one gallery folder: its name, the path of its first image, how many images it holds
 * and whether it is the selected folder.
 */
package com.tallania.app.bean;

/**
 * 本地相册中的一个图片文件夹
 */
public class ImageFolderBean {

    private String folderName;
    private String firstImage;
    /**
     * A count, not a list of images; the class never checks it against the folder's contents.
     */
    private int images;
    private boolean isSelected;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public int getImages() {
        return images;
    }

    public void setImages(int images) {
        this.images = images;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
