package programme.secure.ui;

/**
 * The outcome of verifying the saved password. Only OK is passed in the code shown here.
 */
enum VerifyResult
{
    OK, MISS;
}
