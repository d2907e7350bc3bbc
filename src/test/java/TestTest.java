import static org.junit.Assert.assertThrows;

public class TestTest {

	/** Encrypts with an AES key of 16, 24 or 32 bytes; any other key is reported as a failure. */
	@org.junit.Test
	public void encryptsWithAnAesKeyAndReportsABadOne() {
		new Test().Test(new byte[16]);
		assertThrows(IllegalStateException.class, () -> new Test().Test(new byte[8]));
	}
}
