/*
 * BaseEntity envelope whose data is a list of LoopPicEntity, not LoopPic.
 */
package com.lorvotra.ccsmobile.model;

import java.util.ArrayList;

/**
 * 首页顶部三个循环播放图片的返回
 */
public class LoopPicResult extends BaseEntity {
    public ArrayList<LoopPicEntity> data;
}
