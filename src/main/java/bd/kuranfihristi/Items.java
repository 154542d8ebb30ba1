/*
 * Holds four public, mutable values that the constructor assigns straight from its arguments,
 * without checks.
 */
package bd.kuranfihristi;

public class Items
{
	public int Id;
	public String Icon;
	public String Baslik;
	public String Icerik;

	
	public Items(int id, String icon, String baslik,String icerik) {
        super();
        
        this.Id = id;
        this.Icon = icon;
        this.Baslik = baslik;
        this.Icerik = icerik;
      
	}
}
