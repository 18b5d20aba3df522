/* Stand-in for ShareSDK's platform: a named place to share to, and the content shared there. */
package cn.sharesdk.framework;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {
		private String title;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
