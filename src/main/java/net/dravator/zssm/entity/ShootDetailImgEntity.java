package net.dravator.zssm.entity;

import com.photo.ui.PhotoBrowserBaseActivity;

import net.dravator.zsyh.bean.ShootDetailImgModel;

/**
 * A picture of a photo set as the photo browser pages it.
 */
public class ShootDetailImgEntity extends ShootDetailImgModel implements PhotoBrowserBaseActivity.Photo {
}
