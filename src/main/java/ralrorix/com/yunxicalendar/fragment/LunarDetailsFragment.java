/*
 * Shows day detail pages in a flip view backed by LunarDetailsAdapter and reports the date of
 * whichever page is flipped to. onCreateView builds the adapter and opens at page 51. The flip
 * listener forwards adapter.getDate(position) to the optional OnSelectDate listener, and initDay
 * animates back to that same page.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import se.emilsjolander.flipview.FlipView;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.adapter.LunarDetailsAdapter;

//万年历详情
public class LunarDetailsFragment extends Fragment{

    public OnSelectDate listener;

    FlipView flip_view;

    @Override
    public View onCreateView(final LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lunar_details1, container, false);

        flip_view = rootView.findViewById(R.id.flip_view);

        final LunarDetailsAdapter adapter = new LunarDetailsAdapter(getActivity());
        flip_view.setAdapter(adapter);

        flip_view.setOnFlipListener(new FlipView.OnFlipListener() {
            @Override
            public void onFlippedToPage(FlipView v, int position, long id) {
                if (listener != null){
                    // Nothing is reported while no listener is set.
                    listener.select(adapter.getDate(position));
                }
            }
        });
        flip_view.flipTo(51);
        return rootView;
    }

    public OnSelectDate getListener() {
        return listener;
    }

    public void setListener(OnSelectDate listener) {
        this.listener = listener;
    }

    //设置日选
    public void initDay(){
        // Before onCreateView has run, flip_view is null and this call does nothing.
        if (flip_view != null) flip_view.smoothFlipTo(51);
    }


    public interface OnSelectDate{
        void select(Date date);
    }
}
