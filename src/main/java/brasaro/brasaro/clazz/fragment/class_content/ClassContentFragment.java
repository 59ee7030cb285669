/*
 * Shows a class's content outline in an expandable list and opens the test details screen when
 * certain groups are tapped. lazyLoad reads a serialized class detail from the arguments, keeps
 * its content list and builds the adapter with an unlock flag. onGroupClick then looks items up in
 * that same list by group position.
 */
package brasaro.brasaro.clazz.fragment.class_content;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.adapter.ClassContentAdapter;
import brasaro.brasaro.clazz.entity.ClassDetailEntity;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.test.base.BaseLazyFragment;

public class ClassContentFragment extends BaseLazyFragment implements ExpandableListView.OnGroupClickListener{

    @BindView(R.id.elv_content)
    ExpandableListView elv_content;

    private List<ClassDetailEntity.EntityBean.ClassContentBean> classContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_content;
    }

    @Override
    protected void initView() {
        elv_content.setOnGroupClickListener(this);

    }

    @Override
    protected void lazyLoad() {
        ClassDetailEntity classDetailEntity = (ClassDetailEntity) getArguments().getSerializable("classDetailEntity");
        classContent = classDetailEntity.getEntity().getClassContent();
        // When the class has no content list, no adapter is set and the list stays empty, so there
        // are no groups to tap.
        if (classContent != null) {
            boolean isFree;
            // isFree is true when isIsok() returns true or when the course's current price is
            // exactly 0; a price of 0 with isIsok() false still gives true.
            isFree = classDetailEntity.getEntity().isIsok() || classDetailEntity.getEntity().getCourse().getCurrentPrice() == 0;
            ClassContentAdapter contentAdapter = new ClassContentAdapter(mContext,classContent,isFree);
            elv_content.setAdapter(contentAdapter);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        String type = classContent.get(groupPosition).getType();
        Intent intent = new Intent();
        // examPaper, passThrough and practiceQuestion all open TestDetailsActivity with the item's
        // course id under the memberPaperId extra; examTimed only shows a toast, and any other
        // type does nothing here.
        if (TextUtils.equals(type, "examPaper") || TextUtils.equals(type, "passThrough") || TextUtils.equals(type, "practiceQuestion")){
            intent.setClass(getContext(), TestDetailsActivity.class);
            intent.putExtra("memberPaperId",classContent.get(groupPosition).getCourseId());
            startActivity(intent);
        } else if (TextUtils.equals(type, "examTimed")){

            Toast.makeText(mContext,"定时考试",Toast.LENGTH_SHORT).show();
        }
        // Returning false keeps the default handling, so the group still expands or collapses
        // after the tap.
        return false;
    }
}
