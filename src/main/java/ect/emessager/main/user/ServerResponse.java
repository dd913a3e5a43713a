/*
 * A plain holder for the four text fields of a server reply: the requested option, the outcome
 * state, the failure cause and the success payload. The constructor sets all four, and each field
 * has one getter and one setter. Values are stored exactly as given, with no null or format check,
 * so any of them may be null.
 */
package ect.emessager.main.user;

public class ServerResponse {
    /**
     * 用户请求操作类型
     */
    private String option;
    /**
     * 处理结果返回
     */
    private String state;
    /**
     * 操作失败返回原因
     */
    private String failCause;
    /**
     * 操作成功，返回信息对象
     */
    private String respInfo;

    /**
     * @param option 用户请求操作类型
     * @param state 处理结果返回
     * @param failCause 操作失败返回原因
     * @param respInfo 操作成功，返回信息对象
     */
    public ServerResponse(String option, String state, String failCause,
            String respInfo) {
        this.option = option;
        this.state = state;
        this.failCause = failCause;
        this.respInfo = respInfo;
    }

    public String getOption() {
        return this.option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFailCause() {
        return this.failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public String getRespInfo() {
        return this.respInfo;
    }

    public void setRespInfo(String respInfo) {
        this.respInfo = respInfo;
    }

}
