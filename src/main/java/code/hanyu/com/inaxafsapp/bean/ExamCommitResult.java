package code.hanyu.com.inaxafsapp.bean;

/**
 * login/submit_exam: {"pass":"1"}; "1" passed, "0" failed. Kept as text, the result screen
 * parses it.
 */
public class ExamCommitResult {

    private String pass;

    public String getPass() {
        return pass;
    }
}
