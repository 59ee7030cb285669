/*
 * Shows a class's teachers in a vertical list once the lazy fragment loads. lazyLoad reads a
 * serialized ClassDetailEntity from the arguments and hands its teacher list to
 * ClassTeacherAdapter.
 */
package brasaro.brasaro.clazz.fragment.class_teacher;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.adapter.ClassTeacherAdapter;
import brasaro.brasaro.clazz.entity.ClassDetailEntity;
import brasaro.brasaro.test.base.BaseLazyFragment;

/**
 * 老师列表
 */

public class ClassTeacherFragment extends BaseLazyFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;//老师列表

    @Override
    protected void lazyLoad() {
        // The fragment must be created with an arguments Bundle. getArguments returns null
        // otherwise, and the next call throws.
        Bundle arguments = getArguments();
        ClassDetailEntity classDetailEntity = (ClassDetailEntity) arguments.getSerializable("classDetailEntity");
        // If the entity is missing, the RecyclerView gets no layout manager or adapter, so the
        // list stays empty.
        if (classDetailEntity == null) {
            return;
        }
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        ClassTeacherAdapter adapter = new ClassTeacherAdapter(R.layout.item_class_teacher,
                classDetailEntity.getEntity().getTeacherList());
        rv_content.setAdapter(adapter);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_teacher;
    }

    @Override
    protected void initView() {

    }
}
