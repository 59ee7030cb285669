/*
 * Wraps a reply whose entity is a bare list of QuestionBean rather than a bean. Like the outer
 * PractiseEntity, it is Serializable, so the whole reply can go in a bundle.
 */
package brasaro.brasaro.test.entity;

import java.io.Serializable;
import java.util.List;

import brasaro.brasaro.test.entity.bean.QuestionBean;

/**
 * Reply of /webapp/exam/questionInfo: the questions asked for, with their analysis.
 */
public class QuestionInfoEntity implements Serializable {

    private String message;
    private boolean success;
    private List<QuestionBean> entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<QuestionBean> getEntity() {
        return entity;
    }
}
