/*
 * Process-wide singleton that creates and caches tab fragments by index. put returns the stored
 * fragment for an index if there is one. Otherwise it builds a GameListFragment for 0, or a
 * MeV2Fragment for any other index, and stores it.
 */
package top.lorrenia.model_multui;

import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsScene;

import java.util.Map;

import top.lorrenia.model_multui.fragment.GameListFragment;
import top.lorrenia.model_multui.fragment.MeV2Fragment;

public class FragmentFactory {
    private  static FragmentFactory mFactory=null;
    /**
     * Cache keyed by index, so each index gets at most one fragment while this instance lives.
     */
    private Map<Integer, Fragment> map=new ArrayMap<>();

    public interface  DrawListener{
        void  onDPVideoCompletion();
    }
   DrawListener mDrawListener;
    /**
     * The instance is created lazily on the first call, with no locking.
     */
    public static FragmentFactory instance(){
        if(mFactory==null)
            mFactory=new FragmentFactory();
        return mFactory;
    }
    public void setDrawListener(DrawListener drawListener) {
        mDrawListener = drawListener;
    }
    public Fragment  put(int index) {
        if(map.containsKey(index))
            return map.get(index);
        Fragment fragment;
        // For example, put(0) gives a GameListFragment, while put(1) and put(7) each get their own
        // separate MeV2Fragment.
        switch (index){
           case 0:
                fragment = new GameListFragment();
                break;
            default:fragment = new MeV2Fragment();
                break;
        }
        map.put(index,fragment);
        return fragment;
    }
    private Fragment getKsFragment(){
        new KsScene.Builder(7976001546L).build();
        return new TestFragment();
    }

}
