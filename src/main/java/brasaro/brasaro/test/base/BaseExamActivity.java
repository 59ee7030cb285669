/*
 * Base for exam screens. Every setContentView overload binds ButterKnife views right after the
 * layout is set. onCreate installs the subclass's layout, registers the activity with
 * ExamActivityManage, then calls initData and initListener in that order. On destroy it calls the
 * manager's RemveCurent. The click and item-click handlers are empty defaults for subclasses to
 * override.
 */
package brasaro.brasaro.test.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

public abstract class BaseExamActivity extends AppCompatActivity implements View.OnClickListener ,
        AdapterView.OnItemClickListener{

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overridden setContentView binds views here, so bound fields are ready before
        // initData and initListener run.
        setContentView(getLayout());

        ButterKnife.bind(this);

        ExamActivityManage.getExamActivityManage().AddActivity(this);

        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExamActivityManage.getExamActivityManage().RemveCurent();
        ButterKnife.bind(this).unbind();
    }

    /**
     * Layout resource id that onCreate passes to setContentView; every subclass must supply one.
     */
    public abstract     int getLayout(); //得到布局文件

    public void initData(){};   //初始化控件，以及拿到数据

    public void initListener(){} //相关监听

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
