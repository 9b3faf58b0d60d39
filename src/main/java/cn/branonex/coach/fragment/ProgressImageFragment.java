/*
 * Shows one image in a Fresco drawee with a progress bar, loading a smaller variant first and then
 * the full image. The URL given to newInstance travels through the fragment arguments into
 * imageUrl in onCreate. onCreateView finds the drawee, and onViewCreated then builds the hierarchy
 * and controller, so the view must exist before either is set. Clicks go through
 * ImageClickListener to the hosting activity only if that activity implements ImageClickCallback;
 * onAttach sets that callback and onDetach clears it.
 */
package cn.branonex.coach.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.branonex.coach.R;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 查看器图片 -- 展示单个图片
 * <p/>
 */
public class ProgressImageFragment extends Fragment {

    /**
     * The URL is kept in the arguments Bundle, so the fragment can read it again in onCreate when
     * the system re-creates it.
     */
    public static ProgressImageFragment newInstance(String url) {
        ProgressImageFragment fragment = new ProgressImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    SimpleDraweeView imageView;

    String imageUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_progressable_imageview, container, false);
        imageView = (SimpleDraweeView) rootView.findViewById(R.id.single_image);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The low-resolution request uses the URL rewritten by ImageUrlUtils.appendSizeSuffix with
        // argument 5; parseUriOrNull yields null rather than throwing on a string it cannot parse.
        Uri uriThumb = UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(5, imageUrl));

        Uri uri = UriUtil.parseUriOrNull(imageUrl);

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setProgressBarImage(new ProgressBarDrawable())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        // Passing the drawee's current controller as the old one lets Fresco reuse it when the
        // view is bound again.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(uriThumb))
                .setImageRequest(ImageRequest.fromUri(uri))
                .setOldController(imageView.getController())
                .build();

        imageView.setHierarchy(hierarchy);
        imageView.setController(controller);

        // The listener is on the root view, so a tap anywhere on the page reports the click, not
        // only a tap on the image itself.
        view.setOnClickListener(new ImageClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ImageClickCallback) {
            callback = (ImageClickCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }


    /**
     * Null before attach, after detach, and whenever the activity does not implement the
     * interface; ImageClickListener checks it before each use.
     */
    ImageClickCallback callback;

    public interface ImageClickCallback {
        void onImageClick(View view, String url);
    }
}
