package programme.secure.ui;

/**
 * Result of checking the stored password, used by showVerifyState.
 */
enum LockVerifyState {
    OK, 		//输入正确
    MISS		//输入错误
}
