/*
 * Plain mutable holder for one entry's index, title, name and url, with a getter and setter per
 * field and no checks, so fields stay 0 or null until set.
 */
package eldetia.data;

public class ConfigHolder {
	private int index;
	private String title;
	private String name;
	private String url;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
