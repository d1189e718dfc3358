/*
 * Supplies Glide request presets and one-call image helpers through a lazily created shared
 * instance. The RequestOptions builders pair placeholder and error drawables with a rounding or
 * blur transformation. The bind methods load a model into an ImageView and apply one of these
 * presets.
 */
package top.lorrenia.model_multui;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {
    private static GlideUtils instance;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check keeps two threads that both saw null from each creating an instance.
     */
    public static GlideUtils init() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();

                }
            }
        }
        return instance;
    }
    /**
     * 圆角
     */
    public RequestOptions roundTransFrom(Context context, int radius) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_head_new)//占位图
                .transform(new GlideRoundTransform(context, radius))
                .error(R.drawable.default_head_new);
    }
    public RequestOptions roundTransFromNoAvatar(Context context, int radius) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)//占位图
                .transform(new GlideRoundTransform(context, radius))
                .error(com.luck.picture.lib.R.drawable.ps_image_placeholder);
    }
    /**
     * Like the avatar preset, but the caller picks the drawable shown while loading and on
     * failure.
     */
    public RequestOptions roundTransFromAvatar(Context context, int radius, @DrawableRes int holderId) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(holderId)//占位图
                .transform(new GlideRoundTransform(context, radius))
                .error(holderId);
    }

    /**
     * 高斯模糊
     */
    public RequestOptions blurTransFrom( @DrawableRes int holderId) {
        return new RequestOptions()
                .dontAnimate()
                .placeholder(holderId)//占位图
                .transform(new CenterCrop(), new BlurTransformation())
                .error(holderId);
    }

    /**
     * 圆角
     */
    public RequestOptions roundTransFrom(Context context, int radius,@DrawableRes int holderId) {
        // Unlike the two-argument overload, this one does not call centerCrop.
        return new RequestOptions()
                .placeholder(holderId)//占位图
                .error(holderId)
                .transform(new GlideRoundTransform(context, radius));
    }

    /**
     * 请求加载的方式
     */
    public void  bindPic(ImageView imageView, Object url){
        // Uses radius 5 and the default head drawable as both placeholder and error image; url may
        // be any model Glide.load accepts.
        Glide.with(imageView)
                .load(url)
                .apply(GlideUtils.init().roundTransFrom(imageView.getContext(),5))
                .into(imageView);

    }
    /**
     * Loads the picture as it is: no placeholder, no error image, no rounding.
     */
    public void  bindNullPic(ImageView imageView, String url){
        Glide.with(imageView)
                .load(url)
                .into(imageView);
    }
    public void  bindPicNullAvatar(ImageView imageView, Object url){
        // Same as bindPic, but falls back to the picture library's placeholder instead of the head
        // image.
        Glide.with(imageView)
                .load(url)
                .apply(  GlideUtils.init().roundTransFromNoAvatar(imageView.getContext(),5))
                .into(imageView);
    }
}
