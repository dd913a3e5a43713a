package programme.secure.ui;

/**
 * The outcome of verifying the saved password. Only OK is ever passed to showVerifyState.
 */
enum VerifyResult
{
    OK, MISS;
}
