/*
 * Adds single selection on top of PickerPagerView. By default a click selects the tapped item,
 * clears the one selected before, and reports each change to the SelectChangeListener;
 * selectedView and selectedPosition hold the current choice, with -1 meaning none. enableSelection
 * swaps in a click handler that toggles each item on its own and reports through the
 * SelectViewListener, without touching the tracked selection.
 */
package la.shanggou.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 *
 * Choose one from many items.
 *
 */
public class RadioPickerView extends PickerPagerView {
    private SelectChangeListener selectChangeListener;
    private SelectViewListener selectViewListener;
    private View selectedView;
    private int selectedPosition=-1;


    public interface SelectViewListener {
        void onSelectView(View view, int position, boolean isSelected);
    }
    public interface SelectChangeListener {
        void onSelectChanged(View view, int position, boolean isSelected);
    }

    public RadioPickerView(Context context) {
        this(context, null);

    }

    public RadioPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                handleItemClick(view, index);
            }
        });

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public View getSelectedView(){return selectedView;}

    public void enableSelection(){
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                toggleSelection(view, index);
            }
        });
    }

    /**
     * Flips only the clicked view's selected flag, so any number of items can be on at once; the
     * listener gets the new flag.
     */
    private void toggleSelection(View view,int position){
        if(position>=0){
            if(!view.isSelected()){
                view.setSelected(true);
            }else{
                view.setSelected(false);
            }
            if(selectViewListener!=null){
                selectViewListener.onSelectView(view,position,view.isSelected());
            }
        }
    }

    /**
     * Does nothing when no item views are live; otherwise it deselects the tracked view, reporting
     * position -1.
     */
    public void clearSelection(){
        List<View> views = getChildList();
        if(views!=null&&views.size()>0){
            if(selectedView!=null){
                deselectView(selectedView,-1);
            }
            selectedPosition=-1;
            selectedView=null;
        }
    }



    /**
     * Clicking the selected item clears it; clicking another first clears the old one with
     * position -1. With item 3 selected, a click on item 5 reports (item 3, -1, false) and then
     * (item 5, 5, true).
     */
    private void handleItemClick(View view, int index) {
        if(index>=0){
            if(view.isSelected()){
                deselectView(selectedView,index);
            }else{
                if(selectedView!=null){
                    deselectView(selectedView,-1);
                }
                selectView(view,index);
            }
        }
    }

    private void selectView(View view, int index){
        selectedView=view;
        selectedPosition=index;
        selectedView.setSelected(true);
        if(selectChangeListener!=null)
            selectChangeListener.onSelectChanged(view,index,true);
    }

    /**
     * The tracked selection is cleared before the listener is notified, so the listener already
     * sees no selection.
     */
    private void deselectView(View view, int index){
        selectedPosition=-1;
        selectedView=null;
        view.setSelected(false);
        if(selectChangeListener!=null)
            selectChangeListener.onSelectChanged(view,index,false);
    }

    public void setSelectChangeListener(SelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public void setSelectViewListener(SelectViewListener selectViewListener) {
        this.selectViewListener = selectViewListener;
    }


}
